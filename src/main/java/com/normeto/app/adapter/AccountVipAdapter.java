/*
 * Fills item_account_vip rows from AccountVipBean: a drawable resource id for photoImg, plus title
 * and remark text.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.model.AccountVipBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AccountVipAdapter extends BaseQuickAdapter<AccountVipBean, BaseViewHolder> {

    public AccountVipAdapter() {
        super(R.layout.item_account_vip);
    }

    @Override
    public void convert(BaseViewHolder holder, AccountVipBean item) {
        // getResId is passed straight to setImageResource, so it must be a valid drawable resource
        // id.
        holder.setImageResource(R.id.photoImg, item.getResId());
        holder.setText(R.id.title, item.getTitle()).setText(R.id.remark, item.getRemark());
    }
}
