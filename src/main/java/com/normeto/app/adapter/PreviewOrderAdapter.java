/*
 * Loads each order image entry's path into the single image view of its list cell, using the app's
 * image helper with a picture placeholder while the image loads.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.model.OrderDetailBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PreviewOrderAdapter extends BaseQuickAdapter<OrderDetailBean.ImgListDTO, BaseViewHolder> {
    public PreviewOrderAdapter() {
        super(R.layout.item_preview_order);
    }


    @Override
    public void convert(BaseViewHolder helper, OrderDetailBean.ImgListDTO item) {
        GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgPath(), helper.getView(R.id.iv_img));
    }
}
