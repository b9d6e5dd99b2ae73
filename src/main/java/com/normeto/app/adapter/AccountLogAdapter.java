/*
 * Shows one account log entry per item_account_log row: the creation time goes in shopNameTxt,
 * platform and operation joined by a single space go in tv_plant, and the IP address goes in
 * tv_address.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.model.AccountLogBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AccountLogAdapter extends BaseQuickAdapter<AccountLogBean, BaseViewHolder> {

    public AccountLogAdapter() {
        super(R.layout.item_account_log);
    }

    @Override
    public void convert(BaseViewHolder holder, AccountLogBean item) {
        holder.setText(R.id.shopNameTxt, item.getGmtCreate());
        holder.setText(R.id.tv_plant, item.getPlant() + " " + item.getOperation());
        holder.setText(R.id.tv_address, item.getIpAddr());
    }
}
