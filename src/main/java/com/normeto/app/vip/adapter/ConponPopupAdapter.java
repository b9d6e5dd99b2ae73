/*
 * Shows one line of text per coupon in a popup, choosing the wording by the coupon type string.
 * Types "0" and "2" use the discount template with the discount detail. Types "1" and "3" use the
 * amount template with the deduction count and money unit. Type "-1" shows the not-using-coupons
 * label.
 */
package com.normeto.app.vip.adapter;

import android.widget.TextView;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.CouponBean;

public class ConponPopupAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public ConponPopupAdapter() {
        super(R.layout.item_popup_conpon);
    }

    @Override
    public void convert(BaseViewHolder holder, CouponBean model) {
        TextView content = holder.getView(R.id.content);

        // A switch on a String throws NullPointerException if getCouponType() returns null. A type
        // not listed leaves the text as it was before.
        switch (model.getCouponType()){
            case "0" : //折扣金额
                content.setText(String.format(getContext().getString(R.string.discount_coupon), model.getDiscountDetail()));

                break;
            case "1" :  // 抵扣金额
                content.setText(String.format(getContext().getString(R.string.s_coupon), model.getDeductionCount(), model.getMoneyUnitFlag()));
                break;
            case "2" :
                content.setText(String.format(getContext().getString(R.string.discount_coupon), model.getDiscountDetail()));

                break;
            case "3" :
                content.setText(String.format(getContext().getString(R.string.s_coupon), model.getDeductionCount(), model.getMoneyUnitFlag()));

                break;
            case "-1" :
                content.setText(R.string.not_use_coupons);
                break;

        }
    }
}
