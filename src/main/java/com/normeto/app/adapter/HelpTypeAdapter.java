/*
 * Binds each module entry into an item_recommend_sort row: its name goes into tv_title and its
 * icon path is loaded into iv_avatar with a picture placeholder.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 全部模块适配器
 */
public class HelpTypeAdapter extends BaseQuickAdapter<AllModuleBean, BaseViewHolder> {

    
    public HelpTypeAdapter() {
        super(R.layout.item_recommend_sort);
    }


    @Override
    public void convert(BaseViewHolder helper, AllModuleBean item) {
        helper.setText(R.id.tv_title, item.getName());
        GlideUtil.setImageWithPicPlaceholder(getContext(), item.getIconPath(), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
