/*
 * Shows currency unit strings as a row of labels with 6dp of horizontal padding, and a divider
 * line after every label except the last.
 */
package com.normeto.app.vip.adapter;

import com.normeto.app.R;
import com.normeto.app.utils.DensityUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ServiceCurrecyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ServiceCurrecyAdapter() {
        super(R.layout.item_service_currecy);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.content, item);
        // The first item gets no left padding so the list lines up with its container edge.
        int position = baseViewHolder.getLayoutPosition();
        if (position == 0) {
            // The right padding stays at 6dp here, so the gap between labels is the same for every
            // item.
            baseViewHolder.getView(R.id.content).setPadding(0, 0, DensityUtils.dp2px(getContext(), 6f), 0);
        } else {
            baseViewHolder.getView(R.id.content).setPadding(DensityUtils.dp2px(getContext(), 6f), 0, DensityUtils.dp2px(getContext(), 6f), 0);
        }

        // Compares the layout position with the data size. With three units, positions 0 and 1
        // keep the line and position 2 hides it.
        if (position == getData().size() - 1) {
            baseViewHolder.setGone(R.id.line, true);
        } else {
            baseViewHolder.setGone(R.id.line, false);
        }
    }
}
