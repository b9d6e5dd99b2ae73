/*
 * Binds each corporate right to a row in its own layout, showing the icon, name and description.
 * The description is hidden when it is empty. The row background is a solid bitmap tinted from the
 * level color, which setLevelColor must supply before any row binds.
 */
package com.normeto.app.vip.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.vip.model.VipInfoBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RightsSVipAdapter extends BaseQuickAdapter<VipInfoBean.MemberCorporateRightsVOListDTO, BaseViewHolder> {
    private String levelColor;

    public String getBgColor(){
        // Prefixing alpha 0x0d (13 of 255) keeps the level color very faint: "#3366CC" becomes
        // "#0d3366CC". The input must be six-digit "#RRGGBB", because an eight-digit color would
        // reach parseColor as ten digits.
        String mColor = levelColor.replace("#","#0d");
        return mColor;
    }

    public void setLevelColor(String color){
        levelColor = color;
    }

    public Bitmap getBitMap(String color) {
        //定义一个空的图片对象
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor(color));
        return bitmap;
    }

    public RightsSVipAdapter() {
        super(R.layout.item_rights_svip);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VipInfoBean.MemberCorporateRightsVOListDTO itemBean) {
        GlideUtil.setImageWithPicPlaceholder(getContext(), itemBean.getRightsIcon(), (ImageView) baseViewHolder.getView(R.id.photoImg));
        baseViewHolder.setText(R.id.title, itemBean.getRightsName());
        baseViewHolder.setText(R.id.content, itemBean.getServiceDesc());
        RoundedImageView imgView = baseViewHolder.getView(R.id.imgBg);
        // A new 30x30 bitmap filled with the tinted color is built on every bind.
        imgView.setImageBitmap(getBitMap(getBgColor()));
        baseViewHolder.setGone(R.id.content, TextUtils.isEmpty(itemBean.getServiceDesc()));

    }
}
