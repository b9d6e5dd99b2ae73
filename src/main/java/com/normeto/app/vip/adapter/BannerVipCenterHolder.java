/*
 * Holds the view references for one banner page. They are looked up by id once per inflated item,
 * so binding does not repeat findViewById. The fields are public and are read directly by
 * BannerVipCenterAdapter.
 */
package com.normeto.app.vip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 会员中心banner的viewholder.
 */
public class BannerVipCenterHolder extends RecyclerView.ViewHolder {
    public RoundedImageView image_background;
    public TextView name,privilege;
    public ImageView ic_vip;
    public RoundedImageView avatar;
    public RoundedImageView icon_1;
    public RoundedImageView icon_2;
    public RoundedImageView icon_3;
    public TextView prompt,renewal;
    /**
     * Each id must exist in the item_vip_center_banner layout the adapter inflates; otherwise
     * findViewById returns null and binding fails when that field is used.
     */
    public BannerVipCenterHolder(@NonNull View itemView) {
        super(itemView);
        image_background = itemView.findViewById(R.id.image_background);
        name = itemView.findViewById(R.id.name);
        prompt = itemView.findViewById(R.id.prompt);
        ic_vip = itemView.findViewById(R.id.ic_vip);
        avatar = itemView.findViewById(R.id.avatar);
        icon_1 = itemView.findViewById(R.id.icon_1);
        icon_2 = itemView.findViewById(R.id.icon_2);
        icon_3 = itemView.findViewById(R.id.icon_3);
        privilege = itemView.findViewById(R.id.privilege);
        renewal = itemView.findViewById(R.id.renewal);
    }
}
