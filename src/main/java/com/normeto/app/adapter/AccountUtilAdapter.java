/*
 * Renders AccountUtilBean entries as icon-and-title tiles. Each tile's util_view gets the item's
 * own click listener, so the tap action comes from the data rather than from the adapter.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.model.AccountUtilBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AccountUtilAdapter extends BaseQuickAdapter<AccountUtilBean, BaseViewHolder> {

    public AccountUtilAdapter() {
        super(R.layout.item_account_util);
    }

    @Override
    public void convert(BaseViewHolder holder, AccountUtilBean item) {
        holder.setImageResource(R.id.photoImg, item.getResId()).setText(R.id.title, item.getTitle());
        holder.getView(R.id.util_view).setOnClickListener(item.getClickListener());
    }
}
