/*
 * Binds each CountryBean to a row, showing its name and a marked or unmarked icon from its
 * selected flag; the row layout is passed in by the caller.
 */
package com.normeto.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normeto.app.R;
import com.normeto.app.model.CountryBean;

import java.util.List;

/**
 * Row of the multi-country release list: the name and whether the country is selected.
 */
public class CountryBatchAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {

    public CountryBatchAdapter(int layoutResId, List<CountryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CountryBean item) {
        holder.setText(R.id.tv_name, item.getName());
        // The icon follows isSelected only when the row is bound. Toggling a country therefore
        // needs that row rebound, for example with notifyItemChanged, before the change shows.
        holder.setImageResource(R.id.iv_mark, item.isSelected() ? R.mipmap.ic_register : R.mipmap.ic_unregister);
    }
}
