/*
 * Binds each corporate right to a row showing its icon, name and description, and hides the
 * description when it is empty. Each row also gets a faint solid background bitmap tinted from the
 * level color, so setLevelColor must be called before any row binds.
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

public class RightsGVipAdapter extends BaseQuickAdapter<VipInfoBean.MemberCorporateRightsVOListDTO, BaseViewHolder> {
    private String levelColor;

    public String getBgColor(){
        // Inserting 0d after the hash turns a six-digit "#RRGGBB" into "#0dRRGGBB", which has
        // alpha 0x0d (13 of 255); for example "#FF8800" becomes "#0dFF8800". An eight-digit color
        // would come out with ten digits, and Color.parseColor rejects that.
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

    public RightsGVipAdapter() {
        super(R.layout.item_rights_gvip);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VipInfoBean.MemberCorporateRightsVOListDTO itemBean) {
        GlideUtil.setImageWithPicPlaceholder(getContext(), itemBean.getRightsIcon(), (ImageView) baseViewHolder.getView(R.id.photoImg));
        baseViewHolder.setText(R.id.title, itemBean.getRightsName());
        baseViewHolder.setText(R.id.content, itemBean.getServiceDesc());
        RoundedImageView imgView = baseViewHolder.getView(R.id.imgBg);
        imgView.setImageBitmap(getBitMap(getBgColor()));
        baseViewHolder.setGone(R.id.content, TextUtils.isEmpty(itemBean.getServiceDesc()));
    }
}
