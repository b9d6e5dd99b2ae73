/*
 * Shows tags that can be chosen in any combination. A selected tag is drawn in red #E1251B with
 * its check mark visible; an unselected one is drawn in grey #444444 with the mark gone.
 */
package com.normeto.app.adapter;

import android.graphics.Color;
import android.view.View;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.LandDealTagsBean;

import java.util.List;

public class LabelMultipleAdapter extends BaseQuickAdapter<LandDealTagsBean, BaseViewHolder> {

    /**
     * Flips only the tapped tag's flag and leaves the others alone, so several tags can be
     * selected at once; the whole list is then redrawn. A position outside the data throws from
     * List.get.
     */
    public void multipleChoose(int position) {
        LandDealTagsBean bean = getData().get(position);
        bean.setSelect(!bean.isSelect());
        notifyDataSetChanged();
    }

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

    public LabelMultipleAdapter(List<LandDealTagsBean> data) {
        super(R.layout.item_label, data);
    }
}
