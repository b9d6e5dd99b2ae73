/*
 * Renders each coupon card. The price line shows either a deduction amount or a discount detail,
 * followed by the type name. A usage range joins a threshold price with member level names. The
 * card also shows the validity period, an optional unavailability reason, and a status label whose
 * colours follow the status code.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.CouponBean;

import java.util.List;

public class MeCouponAllAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public MeCouponAllAdapter() {
        super(R.layout.item_me_couponall);

    }


    @Override
    public void convert(BaseViewHolder holder, CouponBean dto) {
        String price = "";
        // An empty discount marks a deduction coupon. Otherwise the discount detail is shown and
        // the deduction count is ignored.
        if (TextUtils.isEmpty(dto.getDiscount())) {
            price = getContext().getString(R.string.Deduction) + "：" + dto.getDeductionCount() + " " + dto.getMoneyUnitFlag();
        } else {
            price = getContext().getString(R.string.Discount) + "：" + dto.getDiscountDetail();
        }
        holder.setText(R.id.tv_price, price);
        holder.setText(R.id.tv_details, dto.getCouponTypeName());
        List<String> list = dto.getMemberLevelListName();
        // Each level name gets a leading comma, so levels A and B with price 100 in unit U give
        // the full_amount text followed by "100 U,A,B".
        StringBuilder s = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String type = list.get(i);
                s.append("," + type);
            }
        }
        // The price variable is reused for the range text. The range row is gone when getPrice is
        // empty, so a coupon with no threshold shows no range even if it has levels.
        price = getContext().getString(R.string.full_amount) + dto.getPrice() + " " + dto.getMoneyUnitFlag() + s.toString();
        holder.setText(R.id.tv_range, price);
        holder.setGone(R.id.ll_range, TextUtils.isEmpty(dto.getPrice()));
        holder.setText(R.id.tv_date, dto.getValidTime() + "-" + dto.getInValidTime());
        // The reason text is always set, but its view is gone when the reason is empty.
        holder.setText(R.id.unUsedReason, getContext().getString(R.string.reason_for_unavailability) + "：" + dto.getUnUsedReason());
        holder.setGone(R.id.unUsedReason, TextUtils.isEmpty(dto.getUnUsedReason()));
//        0-不可用 1-可用 2-已使用 3-已过期
        switch (dto.getStatus()) {
            case 0:
                holder.setText(R.id.tv_type, R.string.unavailable);
                break;
            case 1:
                holder.setText(R.id.tv_type, R.string.available);
                break;
            case 2:
                holder.setText(R.id.tv_type, R.string.coupon_used);
                break;
            case 3:
                holder.setText(R.id.tv_type, R.string.expired);
                break;

        }

        // Statuses 0, 2 and 3 get grey price and type colours and a grey label background. Status
        // 1 and any unlisted value get the red active style.
        if (dto.getStatus() == 0 || dto.getStatus() == 2 || dto.getStatus() == 3) {
            holder.setTextColor(R.id.tv_price, getContext().getResources().getColor(R.color.color_hint_6));
            holder.setTextColor(R.id.tv_details, getContext().getResources().getColor(R.color.color_hint_6));
            holder.setBackgroundResource(R.id.tv_type, R.drawable.coupon_style_gray);
        } else {
            holder.setTextColor(R.id.tv_price, getContext().getResources().getColor(R.color.color_red1));
            holder.setTextColor(R.id.tv_details, getContext().getResources().getColor(R.color.color_constant_3));
            holder.setBackgroundResource(R.id.tv_type, R.drawable.coupon_style);
        }


    }
}
