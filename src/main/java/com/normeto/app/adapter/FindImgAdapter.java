/*
 * Shows one picture per grid cell. When built with isPlaver true, each cell shows the item's cover
 * image with the player icon visible; otherwise it shows the item's image path with the icon
 * hidden.
 */
package com.normeto.app.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.FindListDTO;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FindImgAdapter extends BaseQuickAdapter<FindListDTO, BaseViewHolder> {
    private Boolean isPlaver;
    public FindImgAdapter(Boolean isPlaver) {
        super(R.layout.item_find_img);
        this.isPlaver = isPlaver;
    }

    @Override
    public void convert(BaseViewHolder helper, FindListDTO item) {
        // The flag is fixed per adapter, so every cell follows the same mode.
        if(isPlaver){
            GlideUtil.setImageWithPicPlaceholder(getContext(), item.getCoverImgPath(), (ImageView) helper.getView(R.id.iv_img));
            helper.setVisible(R.id.player,true);
        }else {
            helper.setVisible(R.id.player,false);
            GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgPath(), (ImageView) helper.getView(R.id.iv_img));
        }

    }
}
