/*
 * Binds car-rental listings into a RecyclerView through a multi-type quick adapter, where each
 * item's type picks both the layout registered in the constructor and the branch of convert. Types
 * 0 and 1 show a title and a price per billing cycle. Type 0 adds a picture sized to the bitmap's
 * aspect ratio in a half-screen column, and type 1 adds a placeholder picture and a row of label
 * chips. Types 2 and 3 show an ad picture and type 4 an ad video, each with a height picked from
 * the ad size string. For type 0 the Glide target is kept in the picture view's tag, so a reused
 * holder can clear its last load first.
 */
package com.normeto.app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normeto.app.R;
import com.normeto.app.model.CarRentalBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.DisplayUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class CarRentalAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<CarRentalBean.ResultListDTO, BaseViewHolder> {
    /**
     * Starts at 1 and is read and written only through getType and setType; convert picks its
     * branch from each item's getItemType instead.
     */
    private int type = 1;

    /**
     * Types 2 and 3 share the ad picture layout and are bound by one branch of convert.
     */
    public CarRentalAdapter(List<CarRentalBean.ResultListDTO> list) {
        super(list);
        addItemType(1, R.layout.item_car_rental);
        addItemType(0, R.layout.item_car_palace);
        addItemType(3, R.layout.ad_company);
        addItemType(4, R.layout.ad_company_video);
        addItemType(2, R.layout.ad_company);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CarRentalBean.ResultListDTO resultListDTO) {
        switch (resultListDTO.getItemType()) {
            case 0:
                // The price text is the formatted price, a space, the unit flag, a slash and the
                // billing cycle, so a formatted price P with unit U and cycle C reads "P U/C".
                baseViewHolder.setText(R.id.tv_title, resultListDTO.getTitle()).setText(R.id.tv_price, DataUtils.dataFormat(String.valueOf(resultListDTO.getTotalPrice())) + " " + resultListDTO.getMoneyUnitFlag() + "/" + resultListDTO.getBillingCycle());
                RoundedImageView roundedImageView = baseViewHolder.getView(R.id.avatar);
                ViewGroup.LayoutParams layoutParams = roundedImageView.getLayoutParams();
                // On a 1080px screen where 34dp converts to 102px, each column is (1080 - 102) / 2
                // = 489px wide.
                layoutParams.width = (DisplayUtils.getScreenWidth((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 34.0f)) / 2;
                // Asks for a Bitmap so onResourceReady can read the pixel size, with ic_error
                // shown if the load fails and both source and decoded data cached on disk.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap().load(resultListDTO.getImgPath()).error(R.drawable.ic_error).diskCacheStrategy(DiskCacheStrategy.ALL);
                Object previousTarget = roundedImageView.getTag(R.id.avatar);
                // The check is on Target, so any Glide target stored under this key is cleared;
                // this stops an earlier item's load from landing on this reused view.
                if (previousTarget instanceof Target) {
                    Glide.with(getContext()).clear((Target<?>) previousTarget);
                }
                // scales the image height to keep the bitmap's aspect ratio at the given width
                roundedImageView.setTag(R.id.avatar, requestBuilder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable drawable) {
                        // Glide calls this when the request is cleared and passes the drawable to
                        // show in place of the old bitmap.
                        roundedImageView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        float aspectRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
                        // A 1000x500 bitmap has a ratio of 2.0, so a 489px column gets a height of
                        // (int) (489 / 2.0) = 244px, with the fraction cut off.
                        layoutParams.height = (int) (((float) layoutParams.width) / aspectRatio);
                        roundedImageView.setAdjustViewBounds(true);
                        roundedImageView.setImageBitmap(bitmap);
                    }
                }));
                return;
            case 1:
                baseViewHolder.setText(R.id.tv_title, resultListDTO.getTitle()).setText(R.id.tv_price, DataUtils.dataFormat(String.valueOf(resultListDTO.getTotalPrice())) + " " + resultListDTO.getMoneyUnitFlag() + "/" + resultListDTO.getBillingCycle());
                // Unlike type 0, no size is set here; the picture goes through the placeholder
                // helper.
                GlideUtil.setImageWithPicPlaceholder(getContext(), resultListDTO.getImgPath(), baseViewHolder.getView(R.id.avatar));
                List<CarRentalBean.ResultListDTO.LabelListDTO> labelList = resultListDTO.getLabelList();
                FlowLayout flowLayout = baseViewHolder.getView(R.id.flowLayout);
                // A recycled holder still has the previous row's chips, so they are removed before
                // the new ones are added.
                flowLayout.removeAllViews();
                flowLayout.setMaxLines(1);
                // getLabelList must not return null, because size() is called on it; an empty list
                // leaves the flow layout empty.
                for (int i = 0; i < labelList.size(); i++) {
                    TextView textView = new TextView(getContext());
                    textView.setText(labelList.get(i).getName());
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_blue));
                    // setTextSize(float) takes scaled pixels, but setPadding takes raw pixels, so
                    // the chip padding stays the same pixel count on every density.
                    textView.setTextSize(10.0f);
                    textView.setPadding(10, 5, 10, 5);
                    // This centres the label text on its background.
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.label_style_bg);
                    flowLayout.addView(textView);
                }
                return;
            case 2:
            case 3:
                ViewGroup.LayoutParams picLayoutParams = baseViewHolder.getView(R.id.showPic).getLayoutParams();
                String adSize = resultListDTO.getAdSize();
                // Intrinsics.areEqual also accepts null, so a missing size matches neither string
                // and keeps the height the layout params already held.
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
                // Called on the Jzvd class, so the fill-and-crop display type is set class-wide
                // and not only for this player.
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
