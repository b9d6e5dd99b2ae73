/*
 * Drives a mixed feed of goods and ads keyed by each item's getItemType. Type 1 is a list card.
 * Type 0 is a two-column card whose image height follows the bitmap's ratio. Types 3 and 2 are
 * image ads on ad_company, and type 4 is a video ad. The type picks both the layout registered in
 * the constructor and the branch in convert. The recommend flag, fixed at construction, hides the
 * add-to-cart button on every goods card; otherwise the button shows only when purchasable equals
 * 1.
 */
package com.normeto.app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normeto.app.R;
import com.normeto.app.model.IdleFilterBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.DisplayUtils;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class IdleRecommendAdapter extends BaseMultiItemQuickAdapter<IdleFilterBean.ResultListDTO, BaseViewHolder> {

    /**
     * Read and written only through getType and setType.
     */
    private int type = 1;
    /**
     * When true, goods cards of type 1 and 0 hide add_shopping whatever their purchasable value.
     */
    private final boolean recommend;

    public IdleRecommendAdapter(List<IdleFilterBean.ResultListDTO> data, boolean recommend) {
        super(data);
        this.recommend = recommend;
        // Each key must match a value returned by getItemType. Types 3 and 2 share the ad_company
        // layout and are bound identically.
        addItemType(1, R.layout.item_idle_recommend);
        addItemType(0, R.layout.item_idle_palace);
        addItemType(3, R.layout.ad_company);
        addItemType(4, R.layout.ad_company_video);
        addItemType(2, R.layout.ad_company);
        // add_shopping is the only child view that forwards clicks to the child-click listener.
        addChildClickViewIds(R.id.add_shopping);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public void convert(BaseViewHolder holder, IdleFilterBean.ResultListDTO item) {
        switch (item.getItemType()) {
            case 1:
                holder.setText(R.id.title, item.getTitle())
                        .setText(R.id.detail, item.getContent())
                        .setText(R.id.tv_unitView, DataUtils.dataFormat(String.valueOf(item.getPrice())) + " " + item.getMoneyUnitFlag());
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgPath(), holder.getView(R.id.avatar));
                // Any purchasable value other than 1 hides the button, as does recommend being
                // true.
                if (item.getPurchasable() == 1 && !recommend) {
                    holder.setGone(R.id.add_shopping, false);
                } else {
                    holder.setGone(R.id.add_shopping, true);
                }
                break;
            case 0:
                holder.setText(R.id.title, item.getTitle())
                        .setText(R.id.detail, item.getContent())
                        .setText(R.id.tv_unitView, DataUtils.dataFormat(String.valueOf(item.getPrice())) + " " + item.getMoneyUnitFlag());
                RoundedImageView iv = holder.getView(R.id.avatar);
                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                // The width is half of the screen width minus 34dp. On a 1080px screen at density
                // 3 this gives (1080 - 102) / 2 = 489px. The context is cast to Activity, so the
                // adapter must be built with one.
                layoutParams.width = (DisplayUtils.getScreenWidth((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 34.f)) / 2;
                RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext())
                        .asBitmap().load(item.getImgPath()).error(R.drawable.ic_error).diskCacheStrategy(DiskCacheStrategy.ALL);
                // The Glide target for this ImageView is kept in its tag. Clearing the previous
                // target cancels a load started for the item this recycled view showed before, so
                // a late bitmap cannot land in the wrong card.
                Object previous = iv.getTag(R.id.avatar);
                if (previous instanceof CustomTarget) {
                    Glide.with(getContext()).clear((CustomTarget<?>) previous);
                }
                CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable drawable) {
                        // Glide calls this when the target is cleared, for example by the clear
                        // above, so the view drops the old bitmap.
                        iv.setImageDrawable(drawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // keep the bitmap's aspect ratio at the computed width
                        float aspectRatio = (float) resource.getWidth() / resource.getHeight();
                        // With a 489px width and an 800x600 bitmap, the ratio is 1.333 and the
                        // height becomes (int) 366.75 = 366px.
                        layoutParams.height = (int) (layoutParams.width / aspectRatio);
                        iv.setAdjustViewBounds(true);
                        iv.setImageBitmap(resource);
                    }
                };
                // The tag is set before into(), so a rebind during loading can find and clear this
                // target.
                iv.setTag(R.id.avatar, target);
                requestBuilder.into(target);
                if (item.getPurchasable() == 1 && !recommend) {
                    holder.setGone(R.id.add_shopping, false);
                } else {
                    holder.setGone(R.id.add_shopping, true);
                }
                break;
            case 3:
                ImageView showPic = holder.getView(R.id.showPic);
                ViewGroup.LayoutParams layoutParams1 = showPic.getLayoutParams();
                String adSize = item.getAdSize();
                // Heights are set only for the two exact size strings. Any other value, including
                // null, leaves the current height untouched.
                if ("353X50".equals(adSize)) {
                    layoutParams1.height = DensityUtils.dp2px(getContext(), 50f);
                } else if ("353X90".equals(adSize)) {
                    layoutParams1.height = DensityUtils.dp2px(getContext(), 90f);
                }
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getAdUrl(), holder.getView(R.id.showPic));
                break;
            case 4:
                JzvdStd jzVideo = holder.getView(R.id.jz_video);
                ViewGroup.LayoutParams videoLayoutParams = jzVideo.getLayoutParams();
                String videoAdSize = item.getAdSize();
                if ("353X50".equals(videoAdSize)) {
                    videoLayoutParams.height = DensityUtils.dp2px(getContext(), 50f);
                } else if ("353X90".equals(videoAdSize)) {
                    videoLayoutParams.height = DensityUtils.dp2px(getContext(), 90f);
                }
                // This is a static Jzvd setting, so it applies to every player, not only this row.
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                // The ad URL feeds the player, with an empty title and 0 as the last argument. It
                // is also handed to Glide as the poster source, center-cropped into the player's
                // posterImageView.
                jzVideo.setUp(item.getAdUrl(), "", 0);
                Glide.with(getContext())
                        .load(item.getAdUrl()).centerCrop().into(jzVideo.posterImageView);
                break;
            case 2:
                // Same binding as type 3 on the same layout.
                ImageView showPic1 = holder.getView(R.id.showPic);
                ViewGroup.LayoutParams layoutParams3 = showPic1.getLayoutParams();
                String adSize3 = item.getAdSize();
                if ("353X50".equals(adSize3)) {
                    layoutParams3.height = DensityUtils.dp2px(getContext(), 50f);
                } else if ("353X90".equals(adSize3)) {
                    layoutParams3.height = DensityUtils.dp2px(getContext(), 90f);
                }
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getAdUrl(), holder.getView(R.id.showPic));
                break;
        }
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
