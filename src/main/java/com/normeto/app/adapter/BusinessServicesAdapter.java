/*
 * Binds business-service entries into a RecyclerView through a multi-type quick adapter, where
 * each entry's own item type picks both the layout registered in the constructor and the branch of
 * convert. Type 0 shows a title over a picture whose height follows the bitmap's aspect ratio in a
 * half-screen column. Type 1 shows a title, a picture and a row of label chips. Types 2 and 3 show
 * an ad picture and type 4 an ad video, each with a height picked from the ad size string. For
 * type 0 the Glide target is kept in the picture view's tag, so a recycled holder can clear its
 * previous load before it starts a new one.
 */
package com.normeto.app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.normeto.app.R;
import com.normeto.app.model.BusinessServicesBean;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.DisplayUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class BusinessServicesAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<BusinessServicesBean.ResultListDTO, BaseViewHolder> {
    /**
     * Starts at 1 and is read and written only through getType and setType; convert picks its
     * branch from each item's getItemType, not from this field.
     */
    private int type = 1;

    /**
     * Types 2 and 3 share the ad picture layout and are bound by one branch of convert.
     */
    public BusinessServicesAdapter(List<BusinessServicesBean.ResultListDTO> list) {
        super(list);
        addItemType(1, R.layout.item_business);
        addItemType(0, R.layout.item_business_palace);
        addItemType(3, R.layout.ad_company);
        addItemType(4, R.layout.ad_company_video);
        addItemType(2, R.layout.ad_company);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BusinessServicesBean.ResultListDTO resultListDTO) {
        switch (resultListDTO.getItemType()) {
            case 0:
                baseViewHolder.setText(R.id.tv_title, resultListDTO.getTitle());
                RoundedImageView roundedImageView = baseViewHolder.getView(R.id.avatar);
                ViewGroup.LayoutParams layoutParams = roundedImageView.getLayoutParams();
                // Makes the picture half the usable width: with a 1080px screen and a 34dp margin
                // that converts to 102px, each column is (1080 - 102) / 2 = 489px wide.
                layoutParams.width = (DisplayUtils.getScreenWidth((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 34.0f)) / 2;
                // Asks for a Bitmap rather than a Drawable so onResourceReady can read the pixel
                // size, shows ic_error if the load fails, and caches both source and decoded data
                // on disk.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap().load(resultListDTO.getImgPath()).error(R.drawable.ic_error).diskCacheStrategy(DiskCacheStrategy.ALL);
                // The last target is stored under the avatar id as tag key; clearing it stops a
                // load started for an earlier item from later setting its bitmap and height on
                // this reused view.
                Object previousTarget = roundedImageView.getTag(R.id.avatar);
                if (previousTarget instanceof CustomTarget) {
                    Glide.with(getContext()).clear((CustomTarget<?>) previousTarget);
                }
                // scales the image height to keep the bitmap's aspect ratio at the given width
                CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // An 800x600 bitmap gives an aspect ratio of 1.333, so a 489px column
                        // gets a height of 489 / 1.333 = 366px.
                        float aspectRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
                        // Writes into the LayoutParams object the view already holds, so the width
                        // set above stays fixed and only the height follows the image.
                        layoutParams.height = (int) (((float) layoutParams.width) / aspectRatio);
                        roundedImageView.setAdjustViewBounds(true);
                        roundedImageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {
                        // Glide calls this when the request is cleared, for example by the next
                        // bind, and passes the drawable to show so the view stops showing the old
                        // bitmap.
                        roundedImageView.setImageDrawable(drawable);
                    }
                };
                // The tag is set before into() starts the load, so the next bind of this view can
                // find this target and clear it.
                roundedImageView.setTag(R.id.avatar, target);
                requestBuilder.into(target);
                return;
            case 1:
                baseViewHolder.setText(R.id.tv_title, resultListDTO.getTitle());
                ImageView imageView = baseViewHolder.getView(R.id.avatar);
                GlideUtil.setDetailsPlaceholder(getContext(), resultListDTO.getImgPath(), imageView);
                List<BusinessServicesBean.ResultListDTO.LabelListDTO> labelList = resultListDTO.getLabelList();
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
                    // the chip padding stays the same pixel count on every screen density.
                    textView.setTextSize(10.0f);
                    textView.setPadding(10, 5, 10, 5);
                    // Each label's text is centred inside its background.
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.label_style_bg);
                    flowLayout.addView(textView);
                }
                return;
            case 2:
            case 3:
                ViewGroup.LayoutParams picLayoutParams = baseViewHolder.getView(R.id.showPic).getLayoutParams();
                String adSize = resultListDTO.getAdSize();
                // Intrinsics.areEqual also accepts null, so a missing size matches neither string;
                // any other value keeps the height the layout params already held, which in a
                // recycled holder may be the previous row's.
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
                // Called on the Jzvd class rather than on this player, so the fill-and-crop
                // display type is set class-wide.
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                jzvdStd.setUp(resultListDTO.getAdUrl(), "", 0);
                // The poster view gets a center-cropped image loaded from the same ad URL as the
                // video.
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
