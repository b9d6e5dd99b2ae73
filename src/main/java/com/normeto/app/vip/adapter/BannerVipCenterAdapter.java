/*
 * Binds each page of a membership banner carousel from a BannerDataBean. It loads the background,
 * avatar, type icon and up to three rights icons through GlideUtil, tints the text with the level
 * colour, and shows either an expiry date or a "not opened" message. The renewal button's
 * visibility comes from the constructor flag. A click on it passes that page's bean to the
 * listener given through setDataListener; the field is read at click time, so the listener may be
 * set after pages are bound.
 */
package com.normeto.app.vip.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normeto.app.R;
import com.normeto.app.listener.DataListener;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.utils.TimeUtils;
import com.normeto.app.vip.model.BannerDataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * T is only nominal: onBindView casts every item to BannerDataBean, so a list of any other type
 * throws ClassCastException on binding.
 */
public class BannerVipCenterAdapter<T> extends BannerAdapter<T, BannerVipCenterHolder> {

    private Context context;
    /**
     * Fixed at construction and applied the same way to every page.
     */
    private boolean showBtn;
    /**
     * Stays null until setDataListener is called; renewal clicks are ignored while it is null.
     */
    private DataListener dataListener;

    public BannerVipCenterAdapter(Context context, List<T> datas,boolean showBtn) {
        super(datas);
        this.context = context;
        this.showBtn = showBtn;
    }

    @Override
    public BannerVipCenterHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_center_banner, parent, false);
        return new BannerVipCenterHolder(view);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n", "StringFormatMatches"})
    @Override
    public void onBindView(BannerVipCenterHolder holder, T data, final int position, int size) {
        // Captured as final so the click listener below reports this page's bean, not the one
        // bound last.
        final BannerDataBean bannerDataBean = (BannerDataBean) data;
        GlideUtil.setImageWithPicPlaceholder(context,bannerDataBean.getLevelBackground(),holder.image_background);
        GlideUtil.setImageWithAvatarPlaceholder(context,bannerDataBean.getAvatar(), holder.avatar);
        GlideUtil.setImageWithPicPlaceholder(context,bannerDataBean.getTypeIcon(),holder.ic_vip);
        holder.name.setText(bannerDataBean.getName());
        // Color.parseColor throws IllegalArgumentException unless the level colour is a valid
        // colour string such as "#FFAA00".
        holder.name.setTextColor(Color.parseColor(bannerDataBean.getLevelColor()));
        // Replacing "#" with "#A6" inserts an alpha byte, for example "#FFAA00" becomes
        // "#A6FFAA00", the same colour at 166/255, about 65% opacity. This expects a six-digit
        // #RRGGBB value.
        holder.prompt.setTextColor(Color.parseColor(bannerDataBean.getLevelColor().replace("#","#A6")));

        // Only the first three rights icons are used. Slots past the list size are not touched
        // here, and getIcons() must not be null.
        if (bannerDataBean.getIcons().size()>0){
            GlideUtil.setImageWithPicPlaceholder(context,bannerDataBean.getIcons().get(0).getRightsIcon(),holder.icon_1);
        }
        if (bannerDataBean.getIcons().size()>1){
            GlideUtil.setImageWithPicPlaceholder(context,bannerDataBean.getIcons().get(1).getRightsIcon(),holder.icon_2);
        }
        if (bannerDataBean.getIcons().size()>2){
            GlideUtil.setImageWithPicPlaceholder(context,bannerDataBean.getIcons().get(2).getRightsIcon(),holder.icon_3);
        }

        // The count from getPrivileged() is placed into the total_member_benefits template with
        // String.format.
        holder.privilege.setText(String.format(context.getString(R.string.total_member_benefits),bannerDataBean.getPrivileged()));
        holder.privilege.setTextColor(Color.parseColor(bannerDataBean.getLevelColor().replace("#","#A6")));
        holder.renewal.setTextColor(Color.parseColor(bannerDataBean.getLevelColor().replace("#","#A6")));
        // A non-empty expiry time shows the avatar and the date formatted by TimeUtils. A null or
        // empty one hides the avatar and shows the not-opened text.
        if (!TextUtils.isEmpty(bannerDataBean.getExpirationTime())){
            holder.avatar.setVisibility(View.VISIBLE);
            holder.prompt.setText(context.getString(R.string.time_until)+ TimeUtils.getYMDByString(bannerDataBean.getExpirationTime()));
        }else{
            holder.avatar.setVisibility(View.GONE);
            holder.prompt.setText(context.getString(R.string.membe_service_not_opened));
        }

        if (showBtn){
            holder.renewal.setVisibility(View.VISIBLE);
        }else {
            holder.renewal.setVisibility(View.GONE);
        }

        // A new listener is made on every bind, so it always refers to the bean bound at that
        // moment.
        holder.renewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when SystemUtil.isFastClick() returns true; otherwise it
                // is dropped.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                if (dataListener!=null){
                    dataListener.resultData(bannerDataBean);
                }
            }
        });
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }
}
