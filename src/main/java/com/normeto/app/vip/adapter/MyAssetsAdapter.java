/*
 * Shows each owned package with its category icon, name and expiry text, plus the remaining count
 * over a total.
 */
package com.normeto.app.vip.adapter;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.normeto.app.model.VipRenewBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 我的商品资产
 */
public class MyAssetsAdapter extends BaseQuickAdapter<VipRenewBean.SetMealListDTO, BaseViewHolder> {

    public MyAssetsAdapter() {
        super(R.layout.item_my_assets);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VipRenewBean.SetMealListDTO item) {
        GlideUtil.setImageWithPicPlaceholder(getContext(), item.getCategoryIcon(), holder.getView(R.id.photoImg));
        holder.setText(R.id.failDateTime, getContext().getString(R.string.time_until) + item.getFailDate());
        holder.setText(R.id.title, item.getCategoryName());
        holder.setText(R.id.surplusNum, item.getSurplusNum() + "");
        // Flag 0 uses the purchase number as the total and any other flag uses the count number.
        // For example, surplus 3 with purchase number 10 shows "3" and "/10".
        if (item.getFlag() == 0){
            holder.setText(R.id.countNum, "/" + item.getPurchaseNum());
        }else {
            holder.setText(R.id.countNum, "/" + item.getCountNum());
        }

    }
}
