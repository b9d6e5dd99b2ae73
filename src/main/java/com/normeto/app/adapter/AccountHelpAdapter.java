/*
 * Binds AllModuleBean items to item_account_help rows. GlideUtil loads the icon path into photoImg
 * with a picture placeholder, and the name goes into title.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AccountHelpAdapter extends BaseQuickAdapter<AllModuleBean, BaseViewHolder> {

    public AccountHelpAdapter() {
        super(R.layout.item_account_help);
    }

    @Override
    public void convert(BaseViewHolder holder, AllModuleBean item) {
        GlideUtil.setImageWithPicPlaceholder(getContext(),item.getIconPath(), (ImageView) holder.getView(R.id.photoImg));
        holder.setText(R.id.title, item.getName());
    }

}
