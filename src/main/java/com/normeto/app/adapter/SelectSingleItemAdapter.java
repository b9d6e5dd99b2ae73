/*
 * Binds a single-choice list of names, colouring the row at the position set through
 * changePosition red and every other row grey.
 */
package com.normeto.app.adapter;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.LanguageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Description:
 *
 *    SelectSingleItem适配器
 */
public final class SelectSingleItemAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {

    /**
     * -1 matches no layout position, so no row is red until changePosition is called.
     */
    private int mPosition = -1;

    public SelectSingleItemAdapter() {
        super(R.layout.item_single_view,null );
    }

    @Override
    public void convert(BaseViewHolder holder, LanguageBean item) {
        int layoutPosition = holder.getLayoutPosition();
        holder.setText(R.id.name, item.getName());
        // Unlike the renting adapters, only the position decides the colour; the item's own
        // selected state is never read or changed.
        if (mPosition == layoutPosition) {
            holder.setTextColor(R.id.name, ContextCompat.getColor(getContext(), R.color.color_red1));

        } else {
            holder.setTextColor(R.id.name, ContextCompat.getColor(getContext(), R.color.color_divider_9));
        }

    }

    /**
     * Only stores the position; rows change colour when the caller makes the list rebind them.
     */
    public final void changePosition(int mPosition) {
        this.mPosition = mPosition;
    }

}
