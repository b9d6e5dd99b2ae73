/*
 * Shows money-unit tags as selectable chips, labelling each with its id and painting selected ones
 * with a pink background and the rest gray.
 */
package com.normeto.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normeto.app.R;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MoneyUnitAdapter extends BaseQuickAdapter<LandDealTagsBean, BaseViewHolder> {

    /**
     * Layout and data come from the caller; the layout must contain a unitName view.
     */
    public MoneyUnitAdapter(int layoutResId, @Nullable List<LandDealTagsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LandDealTagsBean landDealTagsBean) {
        baseViewHolder.setText(R.id.unitName,landDealTagsBean.getId());
        // Both branches set a background, so a recycled row never keeps the previous tag's colour.
        baseViewHolder.setBackgroundResource(R.id.unitName,landDealTagsBean.isSelect() ? R.drawable.pink_round_bg : R.drawable.gray_round_bg);
    }
}
