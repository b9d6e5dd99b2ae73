/*
 * Shows modules as title and icon rows, falling back to the module's own name when the name field
 * is empty.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Function:   模块列表
 */
public class RecommendSortAdapter extends BaseQuickAdapter<AllModuleBean, BaseViewHolder> {
    public RecommendSortAdapter() {
        super(R.layout.item_recommend_sort);
    }

    @Override
    public void convert(BaseViewHolder helper, AllModuleBean item) {
        // A null or empty name uses nameModule instead.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getName()) ? item.nameModule : item.getName());
        ImageView imageView = helper.getView(R.id.iv_avatar);
        // The bundled icon is set first, then the image helper loads the app icon URL into the
        // same view.
        imageView.setImageResource(item.iconModule);
        GlideUtil.setImageWithPicPlaceholder(getContext(), item.getIconApp(), helper.getView(R.id.iv_avatar));
    }
}
