/*
 * Shows uploaded images in item_idle_pic cells, loading each path with the picture placeholder.
 * Taps on iv_avatar go through the library's child-click listener, registered in the constructor.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.LoadImgBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class IdlePicAdapter extends BaseQuickAdapter<LoadImgBean, BaseViewHolder> {

    private RentingGridAdapter.OnItemClickListener mOnItemClickListener;

    public IdlePicAdapter() {
        super(R.layout.item_idle_pic);
        addChildClickViewIds(R.id.iv_avatar);
    }

    @Override
    public void convert(BaseViewHolder helper, LoadImgBean item) {
        GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgPath(), (ImageView) helper.getView(R.id.iv_avatar));
    }


    /**
     * Overloads the base adapter's setter with RentingGridAdapter's listener type and only stores
     * the reference in mOnItemClickListener.
     */
    public void setOnItemClickListener(RentingGridAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
