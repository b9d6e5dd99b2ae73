/*
 * Shows order thumbnails: each String item is an image source that GlideUtil loads into the row's
 * image view with the picture placeholder.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class IdleSoldBoughtAAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, String item) {
        GlideUtil.setImageWithPicPlaceholder(getContext(), item, helper.getView(R.id.image));
    }

    public IdleSoldBoughtAAdapter(List<String> data) {
        super(R.layout.item_idle_sold_bought_aa, data);
    }
}
