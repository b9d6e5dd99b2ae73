/*
 * Binds each FileListDTO to a card-image row. An entry whose isImage() is true loads its path
 * through Glide and shows only the subtract button. Any other entry fills the image with a color
 * resource and shows only the add button. Both buttons are registered as child-click views so the
 * host's child click listener receives their taps.
 */
package com.normeto.app.authentication.adapter;

import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class VerCardInfoAdapter extends BaseQuickAdapter<AccountInfoBean.FileListDTO, BaseViewHolder> {
    private onAddPicClickListener mOnAddPicClickListener;

    public VerCardInfoAdapter() {
        super(R.layout.item_ver_card_info);
        addChildClickViewIds(R.id.add_image);
        addChildClickViewIds(R.id.subtract_image);
    }

    @Override
    public void convert(BaseViewHolder holder, AccountInfoBean.FileListDTO fileListDTO) {
        if (fileListDTO.isImage()) {
            // setGone with false shows a view and with true hides it, so each branch leaves
            // exactly one button visible.
            holder.setGone(R.id.subtract_image, false).setGone(R.id.add_image, true);
            GlideUtil.setImageWithPicPlaceholder(getContext(), fileListDTO.getImgPath(), (ImageView) holder.getView(R.id.image));
        } else {
            holder.setGone(R.id.subtract_image, true).setGone(R.id.add_image, false);
            holder.setImageResource(R.id.image, R.color.fafafc);
        }
    }


    public interface onAddPicClickListener {
        void onAddPicClick();
    }

}
