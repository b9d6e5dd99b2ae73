/*
 * Drop-down that asks for a minimum and a maximum value, and once both pass validation, closes and
 * hands them on as strings. Both fields get CheckInfoUtil.amountLimit when the view is created.
 * The submit handler checks the fields in order and shows a toast for the first failure only.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.utils.CheckInfoUtil;
import com.lxj.xpopup.impl.PartShadowPopupView;

import util.TextUtil;

public class ScopePopup extends PartShadowPopupView {

    private OnCallBackListener mOnCallBackListener;

    public ScopePopup(final Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EditText et_minValue = findViewById(R.id.et_minValue);
        CheckInfoUtil.amountLimit(et_minValue);
        EditText et_maxValue = findViewById(R.id.et_maxValue);
        CheckInfoUtil.amountLimit(et_maxValue);
        final TextView tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mMinValue = TextUtil.getText(et_minValue);
                String mMaxValue = TextUtil.getText(et_maxValue);
                // Checks run in this order: minimum empty, maximum empty, then range order. Each
                // failed check returns early with its toast, so the popup stays open for
                // correction.
                if (TextUtils.isEmpty(mMinValue)) {
                    ToastUtils.showShort(getContext().getString(R.string.input_min_number));
                    return;
                }
                if (TextUtils.isEmpty(mMaxValue)) {
                    ToastUtils.showShort(getContext().getString(R.string.input_max_number));
                    return;
                }
                // The values are compared as long, and only a strictly larger minimum is rejected.
                // For example, 500 and 200 fails, while 200 and 200 passes.
                if (Long.parseLong(mMinValue) > Long.parseLong(mMaxValue)) {
                    ToastUtils.showShort(getContext().getString(R.string.input_equls_number));
                    return;
                }
                // With no listener set, valid input neither dismisses the popup nor reports
                // anything.
                if (mOnCallBackListener != null) {
                    dismiss();
                    mOnCallBackListener.scopeValue(mMinValue, mMaxValue);
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_scope;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.mOnCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void scopeValue(String minValue, String maxValue);
    }
}
