/*
 * Shows a centred popup for editing a weight as text with at most one decimal place and hands the
 * entered string back through a DataBackListener. The caller's starting value is loaded into the
 * field in onCreate; cancel just dismisses, while confirm rejects an empty field with a toast and
 * otherwise dismisses and reports the raw text.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.listener.DataBackListener;
import com.normeto.app.utils.MoneyInputFilter;
import com.lxj.xpopup.core.CenterPopupView;

/**
 *  重量选择
 */
public class AirWeightPopup extends CenterPopupView {

    private final Context mContext;
    private final DataBackListener mCallBackListener;
    private String mWeightValue;

    public AirWeightPopup(Context context, String value, DataBackListener callBackListener) {
        super(context);
        this.mContext = context;
        this.mWeightValue = value;
        this.mCallBackListener = callBackListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_air_weight;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final EditText content = findViewById(R.id.content);

        //一位小数
        MoneyInputFilter moneyInputFilter = new MoneyInputFilter();
        moneyInputFilter.setDecimalLength(1);
        final InputFilter[] filters = {moneyInputFilter};

        // Set before the filter is installed, so the starting value is shown as passed in even if
        // it has more than one decimal place.
        content.setText(mWeightValue);
        content.setFilters(filters);

        // Puts the cursor at the trimmed length, so whitespace at either end of the starting value
        // leaves the cursor short of the true end.
        content.setSelection(content.getText().toString().trim().length());

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weightNum = content.getText().toString();

                // Only emptiness is checked and the text is passed on untrimmed; after the toast
                // the popup stays open so a value can still be typed.
                if (TextUtils.isEmpty(weightNum)) {
                    ToastUtils.showShort(mContext.getString(R.string.write));
                    return;
                }
                dismiss();
                if (mCallBackListener != null) {
                    mCallBackListener.success(weightNum);
                }
            }
        });
    }


}
