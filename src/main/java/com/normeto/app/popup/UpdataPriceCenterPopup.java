/*
 * Shows a centered price-change form with the original price followed by its unit, a unit label,
 * and an input for the new amount. Submit parses the input as a float, passes it to the
 * SubmitListener and then dismisses; close only dismisses.
 */
package com.normeto.app.popup;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * ===============================================
 * description: 修改价格
 * ===============================================
 */
public class UpdataPriceCenterPopup extends CenterPopupView implements View.OnClickListener {

    private BaseActivity mActivity;

    private TextView price_unit;

    private TextView price;

    /**
     * 修改金额
     */
    private EditText change_money;
    /**
     * 修改价格的提交按钮回调
     */
    private SubmitListener submitListener;
    /**
     * 原价
     */
    private float OrgPrice;
    /**
     * 修改价格单位
     */
    private String UnitId;

    /**
     * UnitId is shown as given, both as a suffix on the original price and in price_unit.
     */
    public UpdataPriceCenterPopup(BaseActivity activity, String UnitId, float OrgPrice) {
        super(activity);
        mActivity = activity;
        this.UnitId = UnitId;
        this.OrgPrice = OrgPrice;
    }

    @SuppressLint({"NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.submit:
                // Empty input or text that is not a number shows a toast and keeps the popup
                // open.
                if (TextUtils.isEmpty(change_money.getText().toString())) {
                    ToastUtils.showShort(mActivity.getString(R.string.price_cannot_empty));
                } else {
                    float newPrice;
                    try {
                        // Any text Float.parseFloat accepts goes out unchanged, with no range
                        // applied here; for example, "8.5" gives 8.5f.
                        newPrice = Float.parseFloat(change_money.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort(mActivity.getString(R.string.price_cannot_empty));
                        // break leaves the switch without dismissing, so the user can correct the
                        // value.
                        break;
                    }
                    if (this.submitListener != null) {
                        this.submitListener.submit(newPrice);
                    }
                    // Dismisses even when no listener is set, and the new price is then discarded.
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.close).setOnClickListener(new ClickProxy(this));
        price = findViewById(R.id.price);
        change_money = findViewById(R.id.change_money);
        findViewById(R.id.submit).setOnClickListener(new ClickProxy(this));
        price_unit = findViewById(R.id.price_unit);
        price_unit.setText(UnitId);
        // Float-to-string concatenation adds a decimal part, so an OrgPrice of 10 with unit "USD"
        // shows "10.0USD".
        price.setText(OrgPrice + UnitId);
        price_unit.setText(UnitId);
    }


    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_center_updataprice;
    }

    public interface SubmitListener {
        /**
         * Receives the parsed new price.
         */
        void submit(float price);
    }

    public interface DataListener {
        void resultData(float price);
    }
}
