/*
 * Binds LandDealTagsBean items to item_a_menu rows and shows each name in menuContent. The
 * selected entry gets a white background with blue2 text, and every other entry gets an f4
 * background with constant_3 text.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.LandDealTagsBean;

public class AMenuAdapter extends BaseQuickAdapter<LandDealTagsBean, BaseViewHolder> {

    public AMenuAdapter() {
        super(R.layout.item_a_menu);
    }

    @Override
    public void convert(BaseViewHolder holder, LandDealTagsBean item) {
        holder.setText(R.id.menuContent, item.getName());
        // Both branches set both the background and the text color, so a recycled holder never
        // keeps the previous row's selection look.
        if (item.isSelect())
            holder.setBackgroundColor(R.id.menuContent, getContext().getResources().getColor(R.color.white))
                    .setTextColor(R.id.menuContent, getContext().getResources().getColor(R.color.color_blue2));
        else
            holder.setBackgroundColor(R.id.menuContent, getContext().getResources().getColor(R.color.item_bkGround_f4))
                    .setTextColor(R.id.menuContent, getContext().getResources().getColor(R.color.color_constant_3));
    }
}
