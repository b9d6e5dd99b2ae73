/*
 * Binds second-level tag entries into rows that show only the tag name.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.model.SecondTagsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SecondMenuAdapter extends BaseQuickAdapter<SecondTagsBean, BaseViewHolder> {
    public SecondMenuAdapter() {
        super(R.layout.item_purchase_send_type_two);
    }

    @Override
    public void convert(BaseViewHolder holder, SecondTagsBean secondTagsBean) {
        // No click handling is registered here; any selection is handled outside the adapter.
        holder.setText(R.id.title, secondTagsBean.getName());

    }
}
