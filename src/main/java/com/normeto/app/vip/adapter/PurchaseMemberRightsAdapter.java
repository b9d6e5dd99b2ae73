/*
 * Fills the cells of the horizontal rights list inside a membership card. Each cell shows the
 * right's icon, its name in the full level colour, and its service description in the same colour
 * at A6 alpha. The description is hidden when it is empty.
 */
package com.normeto.app.vip.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.vip.model.VipInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 购买会员权益适配器
 */
public class PurchaseMemberRightsAdapter extends BaseQuickAdapter<VipInfoBean.MemberCorporateRightsVOListDTO, BaseViewHolder> {

    /**
     * The raw "#RRGGBB" level colour from the parent card. It must not be null, since convert
     * calls replace on it.
     */
    private String color;
    public PurchaseMemberRightsAdapter(String color) {
        super(R.layout.item_purchase_rights_gvip);
        this.color = color;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VipInfoBean.MemberCorporateRightsVOListDTO item) {

        // For example "#3366FF" becomes "#A63366FF"; it is recomputed on every bind.
        String colorTvRight = color.replace("#","#A6");

        GlideUtil.setImageWithPicPlaceholder(getContext(),item.getRightsIcon(), holder.getView(R.id.photoImg));
        holder.setText(R.id.title, item.getRightsName())
                .setTextColor(R.id.title, Color.parseColor(color))
                .setTextColor(R.id.content, Color.parseColor(colorTvRight));
        holder.setText(R.id.content,item.getServiceDesc());
        // A null or empty description hides the content view, so the cell shows only the icon and
        // title.
        if (!TextUtils.isEmpty(item.getServiceDesc())){
            holder.setGone(R.id.content,false);
        }else {
            holder.setGone(R.id.content,true);
        }

    }
}
