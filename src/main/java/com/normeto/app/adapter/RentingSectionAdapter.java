/*
 * Binds a sectioned list in which header rows show a section title and normal rows show selectable
 * options. changePosition records the chosen layout position. A normal row bound at that position,
 * with its item marked selected, gets the selected background and red text. Every other normal row
 * gets the default style and has its selected flag cleared.
 */
package com.normeto.app.adapter;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.RentingSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Description:
 *
 *    租用适配器
 */
public final class RentingSectionAdapter extends BaseSectionQuickAdapter<RentingSection, BaseViewHolder> {

    private int mPosition = -1;

    /**
     * The second argument goes to the base constructor as the header layout; the first is
     * registered as the normal row layout.
     */
    public RentingSectionAdapter(int normalLayoutId, int layoutId, List<RentingSection> datas) {
        super(layoutId, datas);
        setNormalLayout(normalLayoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, RentingSection item) {
        // Layout positions count header rows too, so the position given to changePosition must
        // include them.
        int layoutPosition = holder.getLayoutPosition();
        if (mPosition == layoutPosition) {
            if (item.isSelected()) {
                holder.getView(R.id.renting_content).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.renting_select));
                holder.setTextColor(R.id.renting_content, ContextCompat.getColor(getContext(), R.color.color_red));
            } else {
                holder.getView(R.id.renting_content).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.renting_style));
                holder.setTextColor(R.id.renting_content, ContextCompat.getColor(getContext(), R.color.color_constant_3));

            }
        } else {
            holder.getView(R.id.renting_content).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.renting_style));
            holder.setTextColor(R.id.renting_content, ContextCompat.getColor(getContext(), R.color.color_constant_3));
            // Writes back into the data item, so a selection survives only on the row at the
            // chosen position.
            item.setSelected(false);

        }

        holder.setText(R.id.renting_content, item.getName());

    }

    @Override
    public void convertHeader(BaseViewHolder helper, RentingSection item) {
        // Headers show getContent, while normal rows show getName.
        helper.setText(R.id.renting_title, item.getContent());
    }

    public final void changePosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
