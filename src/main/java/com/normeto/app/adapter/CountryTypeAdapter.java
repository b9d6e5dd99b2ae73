/*
 * Lists plain country-name strings and colours at most one of them red; the caller moves the
 * highlight by calling setSelectTitleIndex with a row position.
 */
package com.normeto.app.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normeto.app.R;

/**
 * Country names of the country drop-down; the chosen one is shown in red.
 */
public class CountryTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at -1, a position no row has, so nothing is red until a choice is made.
     */
    private int mSelectTitleIndex = -1;

    public CountryTypeAdapter() {
        super(R.layout.item_country_type);
    }

    public void setSelectTitleIndex(int selectTitleIndex) {
        mSelectTitleIndex = selectTitleIndex;
        // Rebinds every row so that the row that was red before goes back to the normal colour.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(),
                holder.getLayoutPosition() == mSelectTitleIndex ? R.color.color_red : R.color.color_constant_3));
    }
}
