/*
 * Lists hot car brands from ContactItemBean in item_bus_header rows, showing only each brand's
 * name from getNameX in bus_name.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.indexlib.indexBar.bean.ContactItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BusHeaderAdapter extends BaseQuickAdapter<ContactItemBean.HotCarBrandListDTO, BaseViewHolder> {

    public BusHeaderAdapter() {
        super(R.layout.item_bus_header);
    }

    @Override
    public void convert(BaseViewHolder holder, ContactItemBean.HotCarBrandListDTO item) {
        holder.setText(R.id.bus_name, item.getNameX());
    }
}
