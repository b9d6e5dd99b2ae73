/*
 * Lists tag entries as text and colors the entry at the stored position red only when that entry
 * is also marked selected. changePosition just stores the index, so the colors change on the next
 * rebind.
 */
package com.normeto.app.adapter;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.LandDealTagsBean;

public final class EnergyAdapter extends BaseQuickAdapter<LandDealTagsBean, BaseViewHolder> {
    private int mPosition = -1;

    public EnergyAdapter() {
        super(R.layout.item_renting_price);
    }

    @Override
    public void convert(BaseViewHolder helper, LandDealTagsBean entity) {
        final int position = helper.getLayoutPosition();
        if (mPosition == position) {
            if (entity.isSelect()) {
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(this.getContext(), R.color.color_red1));
            } else {
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(this.getContext(), R.color.color_constant_3));
            }
        } else {
            // Any row other than the stored position has its selection flag cleared, so with pos
            // set to 2 only row 2 can ever show the red color.
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(this.getContext(), R.color.color_constant_3));
            entity.setSelect(false);
        }
        helper.setText(R.id.tv_content, entity.getName());
    }

    /**
     * @param pos 切换
     */
    public final void changePosition(int pos) {
        this.mPosition = pos;
    }
}
