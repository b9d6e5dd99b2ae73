/*
 * Renders second-level tags as chips, of which only the row at the index stored by changePosition
 * can be highlighted. The caller stores the index and then refreshes. Convert paints that row
 * white-on-red if its item is selected, and grey otherwise. Every other row is painted grey and
 * has its selected flag cleared.
 */
package com.normeto.app.adapter;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.SecondTagsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class IdleFilterAdapter extends BaseQuickAdapter<SecondTagsBean, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no chip is highlighted until changePosition is called.
     */
    private int mPosition = -1;

    public IdleFilterAdapter() {
        super(R.layout.item_idle_filter);

    }

    @Override
    public void convert(BaseViewHolder holder, SecondTagsBean item) {
        int layoutPosition = holder.getLayoutPosition();
        holder.setText(R.id.secondTag, item.getName());
        if (mPosition == layoutPosition) {
            if (item.isSelected()) {
                holder.setTextColor(R.id.secondTag, ContextCompat.getColor(getContext(), R.color.white));
                holder.getView(R.id.secondTag).setBackgroundResource(R.drawable.login_style_red);
            } else {
                holder.setTextColor(R.id.secondTag, ContextCompat.getColor(getContext(), R.color.color_hint_6));
                holder.getView(R.id.secondTag).setBackgroundResource(R.drawable.gray_frame);
            }
        } else {
            holder.setTextColor(R.id.secondTag, ContextCompat.getColor(getContext(), R.color.color_hint_6));
            holder.getView(R.id.secondTag).setBackgroundResource(R.drawable.gray_frame);
            // Clearing the flag here drops a selection left on a row once it is rebound while
            // another position is stored.
            item.setSelected(false);
        }
    }


    /**
     * This only stores the index. Nothing repaints until the adapter is notified.
     */
    public final void changePosition(int mPosition) {
        this.mPosition = mPosition;
    }


}
