/*
 * Binds each help entry from HelpServiceBean's list to one item_help_servive row, showing its
 * title and content in the matching text views; no click handling is set up here.
 */
package com.normeto.app.adapter;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.normeto.app.model.HelpServiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HelpServiceAdapter extends BaseQuickAdapter<HelpServiceBean.HelpServiceListDTO, BaseViewHolder> {
    public HelpServiceAdapter() {
        super(R.layout.item_help_servive);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HelpServiceBean.HelpServiceListDTO helpServiceBean) {
        baseViewHolder.setText(R.id.title, helpServiceBean.getTitle());
        baseViewHolder.setText(R.id.content, helpServiceBean.getContent());
    }
}
