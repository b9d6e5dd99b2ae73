/*
 * Renders membership privilege entries as list cards with a title, an optional description and an
 * icon. Each card's background drawable and solid color swatch are picked from its position in the
 * list: the first two positions have their own styles and every later one shares a third.
 */
package com.normeto.app.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.normeto.app.R;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Function:  privilegeAdapter
 */
public final class PrivilegeAdapter extends BaseQuickAdapter<MineInfoBean.MemberCorporateRightsVOListDTO, BaseViewHolder> {
    public PrivilegeAdapter() {
        super(R.layout.item_privilege, null);
    }

    /**
     * Builds a 30 by 30 ARGB_8888 bitmap filled with the given color string. Color.parseColor
     * throws IllegalArgumentException if the string is not a recognised color.
     */
    public final Bitmap getBitMap(String s) {
        Bitmap bmp = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.parseColor(s));
        return bmp;
    }

    @Override
    public void convert(BaseViewHolder holder, MineInfoBean.MemberCorporateRightsVOListDTO item) {
        holder.setText(R.id.title, item.getRightsName());
        holder.setText(R.id.dec, item.getServiceDesc());
        // Both branches are set because holders are recycled; a null or empty description hides
        // the view, and anything else shows it again.
        if (TextUtils.isEmpty(item.getServiceDesc())) {
            holder.setGone(R.id.dec, true);
        } else {
            holder.setGone(R.id.dec, false);
        }
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getRightsIcon(), holder.getView(R.id.avatar));

        /**
         * 设置第一个 第二个 第三个背景
         */
        switch (holder.getLayoutPosition()) {
            case 0:
                holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.blue_round_bg_8));
                holder.setImageBitmap(R.id.avatar2, getBitMap("#131DA0"));
                break;
            case 1:
                holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.red_round_bg_8));
                holder.setImageBitmap(R.id.avatar2, getBitMap("#C5082C"));
                break;
            default:
                holder.itemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.purple_round_bg_8));
                holder.setImageBitmap(R.id.avatar2, getBitMap("#9D4573"));
                break;
        }

    }
}
