/*
 * Binds car-for-sale listings into a RecyclerView through a multi-type quick adapter, where each
 * item's type picks both the layout registered in the constructor and the branch of convert. Types
 * 0 and 1 fill the same title, price and mileage fields. Type 0 adds a picture sized to the
 * bitmap's aspect ratio in a half-screen column, and type 1 loads the picture with a placeholder.
 * Types 2 and 3 show an ad picture and type 4 an ad video, each with a height picked from the ad
 * size string.
 */
package com.normeto.app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normeto.app.R;
import com.normeto.app.model.CarBuyBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.DisplayUtils;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class CarBuyAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<CarBuyBean.ResultListDTO, BaseViewHolder> {
    /**
     * Starts at 1 and is read and written only through getType and setType; convert picks its
     * branch from each item's getItemType instead.
     */
    private int type = 1;

    /**
     * Types 2 and 3 share the ad picture layout and are bound by one branch of convert.
     */
    public CarBuyAdapter(List<CarBuyBean.ResultListDTO> list) {
        super(list);
        addItemType(1, R.layout.item_car_buy);
        addItemType(0, R.layout.item_car_buy_palace);
        addItemType(3, R.layout.ad_company);
        addItemType(4, R.layout.ad_company_video);
        addItemType(2, R.layout.ad_company);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CarBuyBean.ResultListDTO resultListDTO) {
        switch (resultListDTO.getItemType()) {
            case 0:
                // The price text is the formatted total price, a tab, then the money unit flag;
                // the mileage has a space appended before it is passed to DataUtils.dataFormat.
                baseViewHolder.setText(R.id.title, resultListDTO.getTitle()).setText(R.id.price, DataUtils.dataFormat(String.valueOf(resultListDTO.getTotalPrice())) + "\t" + resultListDTO.getMoneyUnitFlag()).setText(R.id.detail, DataUtils.dataFormat(resultListDTO.getMiles() + " "));
                RoundedImageView roundedImageView = baseViewHolder.getView(R.id.avatar);
                ViewGroup.LayoutParams layoutParams = roundedImageView.getLayoutParams();
                // Half the screen width after a 34dp margin: on a 1080px screen where 34dp is
                // 102px, this gives (1080 - 102) / 2 = 489px.
                layoutParams.width = (DisplayUtils.getScreenWidth((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 34.0f)) / 2;
                // Clearing the target stored by the last bind stops an earlier item's load from
                // later setting its bitmap and height on this reused view.
                Object previousTarget = roundedImageView.getTag(R.id.avatar);
                if (previousTarget instanceof CustomTarget) {
                    Glide.with(getContext()).clear((CustomTarget<?>) previousTarget);
                }
                // Loading as a Bitmap gives onResourceReady the pixel size it needs for the
                // height, and ic_error is shown if the load fails.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap().load(resultListDTO.getImgPath()).error(R.drawable.ic_error).diskCacheStrategy(DiskCacheStrategy.ALL);
                // scales the image height to keep the bitmap's aspect ratio at the given width
                roundedImageView.setTag(R.id.avatar, requestBuilder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        float aspectRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
                        // A 600x800 portrait bitmap has a ratio of 0.75, so a 489px column gets a
                        // height of 489 / 0.75 = 652px.
                        layoutParams.height = (int) (((float) layoutParams.width) / aspectRatio);
                        roundedImageView.setAdjustViewBounds(true);
                        roundedImageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                        // Glide calls this when the request is cleared and passes the drawable to
                        // show, so the view no longer displays the old bitmap.
                        roundedImageView.setImageDrawable(drawable);
                    }
                }));
                return;
            case 1:
                baseViewHolder.setText(R.id.title, resultListDTO.getTitle()).setText(R.id.price, DataUtils.dataFormat(String.valueOf(resultListDTO.getTotalPrice())) + "\t" + resultListDTO.getMoneyUnitFlag()).setText(R.id.detail, DataUtils.dataFormat(resultListDTO.getMiles() + " "));
                // Unlike type 0, no width or height is set here; the picture goes through the
                // placeholder helper.
                GlideUtil.setImageWithPicPlaceholder(getContext(), resultListDTO.getImgPath(), baseViewHolder.getView(R.id.avatar));
                return;
            case 2:
            case 3:
                ViewGroup.LayoutParams picLayoutParams = baseViewHolder.getView(R.id.showPic).getLayoutParams();
                String adSize = resultListDTO.getAdSize();
                // A null or unmatched size matches neither string and keeps whatever height the
                // layout params already held, which in a recycled holder may be the previous
                // row's.
                if (Intrinsics.areEqual(adSize, "353X50")) {
                    picLayoutParams.height = DensityUtils.dp2px(getContext(), 50.0f);
                } else if (Intrinsics.areEqual(adSize, "353X90")) {
                    picLayoutParams.height = DensityUtils.dp2px(getContext(), 90.0f);
                }
                GlideUtil.setImageWithPicPlaceholder(getContext(), resultListDTO.getAdUrl(), baseViewHolder.getView(R.id.showPic));
                return;
            case 4:
                JzvdStd jzvdStd = baseViewHolder.getView(R.id.jz_video);
                ViewGroup.LayoutParams videoLayoutParams = jzvdStd.getLayoutParams();
                String videoAdSize = resultListDTO.getAdSize();
                if (Intrinsics.areEqual(videoAdSize, "353X50")) {
                    videoLayoutParams.height = DensityUtils.dp2px(getContext(), 50.0f);
                } else if (Intrinsics.areEqual(videoAdSize, "353X90")) {
                    videoLayoutParams.height = DensityUtils.dp2px(getContext(), 90.0f);
                }
                // A static call on Jzvd, so the fill-and-crop display type is set class-wide and
                // not only for this player.
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                jzvdStd.setUp(resultListDTO.getAdUrl(), "", 0);
                // The poster is a center-cropped image loaded from the same URL as the video.
                Glide.with(getContext()).load(resultListDTO.getAdUrl()).centerCrop().into(jzvdStd.posterImageView);
                return;
            default:
                return;
        }
    }

    public final int getType() {
        return type;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base adapter, which returns the item type that chooses among the layouts
        // registered in the constructor.
        return super.getItemViewType(position);
    }

    public final void setType(int type) {
        this.type = type;
    }
}
