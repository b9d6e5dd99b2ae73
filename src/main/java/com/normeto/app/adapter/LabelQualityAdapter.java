/*
 * Renders quality tags with the same red-with-check or grey-without-check styling as the
 * multiple-choice labels, but in the item_quality_label layout. It has no toggle of its own, so
 * the caller must change the select flag and refresh the adapter for the change to show.
 */
package com.normeto.app.adapter;

import android.graphics.Color;
import android.view.View;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.LandDealTagsBean;

import java.util.List;

public class LabelQualityAdapter extends BaseQuickAdapter<LandDealTagsBean, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder holder, LandDealTagsBean item) {
        holder.setText(R.id.tv_text, item.getName());
        if (item.isSelect()) {
            holder.setTextColor(R.id.tv_text, Color.parseColor("#E1251B"));
            holder.getView(R.id.check_view).setVisibility(View.VISIBLE);
        } else {
            holder.setTextColor(R.id.tv_text, Color.parseColor("#444444"));
            holder.getView(R.id.check_view).setVisibility(View.GONE);
        }
    }

    public LabelQualityAdapter(List<LandDealTagsBean> data) {
        super(R.layout.item_quality_label, data);
    }
}
