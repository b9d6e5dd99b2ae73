/*
 * Binds a mixed feed of rentals and ads, picking the layout and binding from each item's
 * getItemType. Type 1 is a list row with a one-line strip of label chips. Type 0 is a
 * half-screen-wide card whose image height follows the loaded bitmap's aspect ratio. Types 2 and 3
 * are image ads and type 4 is a video ad. The image cards store their pending Glide target on the
 * view so that a recycled view can cancel it before starting a new load.
 */
package com.normeto.app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.normeto.app.R;
import com.normeto.app.model.RentingRecommendBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.DisplayUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Description:
 *
 *    租用-推荐适配器
 */
public final class RentingRecommendAdapter  extends BaseMultiItemQuickAdapter<RentingRecommendBean.ResultListDTO, BaseViewHolder> {

    private int type=1;



    /**
     * Types 2 and 3 share the ad_company layout, and convert binds them the same way.
     */
    public RentingRecommendAdapter(List<RentingRecommendBean.ResultListDTO> data) {
        super(data);
        addItemType(1, R.layout.item_renting_recommend);
        addItemType(0, R.layout.item_renting_palace);
        addItemType(3, R.layout.ad_company);
        addItemType(4, R.layout.ad_company_video);
        addItemType(2, R.layout.ad_company);
    }

    @Override
    public void convert(BaseViewHolder holder, RentingRecommendBean.ResultListDTO item) {
        // A type with no case below is left unbound, so a recycled view would keep its old
        // content.
        switch (item.getItemType()) {

            case 1:
                // Price text is the formatted price, a space, the unit, a slash and the billing
                // cycle; for example "1200", "元" and "月" give "1200 元/月".
                holder.setText(R.id.title, item.getTitle())
                        .setText(R.id.detail, item.getContent())
                        .setText(R.id.price, DataUtils.dataFormat(item.getPrice().toString()) + " " + item.getMoneyUnitFlag() + "/" + item.getBillingCycle());

                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgPath(), holder.getView(R.id.avatar));
                List<RentingRecommendBean.ResultListDTO.LabelListDTO> labelList = item.getLabelList();
                FlowLayout flowLayout= holder.getView(R.id.flowLayout);
                // A recycled holder still holds the previous row's chips, so without this step
                // labels would pile up across binds.
                flowLayout.removeAllViews();
                flowLayout.setMaxLines(1);
                // A new TextView is created for every label on every bind; an empty label list
                // leaves the layout empty.
                for (int i = 0; i < labelList.size(); i++) {
                    TextView textView = new TextView(getContext());
                    textView.setText(labelList.get(i).getName());
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_blue));
                    // The single-float setTextSize is in sp, while the padding values on the next
                    // line are raw pixels.
                    textView.setTextSize(10);
                    textView.setPadding(10, 5, 10, 5);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.label_style_bg);
                    flowLayout.addView(textView);
                }
            break;
            case 0:
                holder.setText(R.id.title, item.getTitle())
                        .setText(R.id.detail, item.getContent())
                        .setText(R.id.price, DataUtils.dataFormat(item.getPrice().toString()) + " " + item.getMoneyUnitFlag() + "/" + item.getBillingCycle());

                RoundedImageView imageView = holder.getView(R.id.avatar);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Two columns share the screen width minus 34dp. For example, on a 1080px screen
                // at density 3: (1080 - 102) / 2 = 489px. The params object is changed in place,
                // and its height is set later in onResourceReady.
                layoutParams.width = (DisplayUtils.getScreenWidth((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 34)) / 2;

                // Decoding as a Bitmap exposes the pixel width and height that the aspect-ratio
                // calculation needs.
                final RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext())
                        .asBitmap()
                        .load(item.getImgPath())
                        .error(R.drawable.ic_error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // A recycled row may still have an earlier request pending, so it is cleared first.
                Object previousTarget = imageView.getTag(R.id.avatar);
                // The tag is keyed by a resource id. On first bind it is null and nothing is
                // cleared; otherwise the old target is cancelled so its callback cannot overwrite
                // this row's image.
                if (previousTarget instanceof CustomTarget) {
                    Glide.with(getContext()).clear((CustomTarget<?>) previousTarget);
                }

                // height follows the bitmap's aspect ratio at the fixed column width
                CustomTarget<Bitmap> target = requestBuilder.into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Runs when the request is cleared, for example by the clear call above,
                        // and drops the view's hold on the old bitmap.
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // For an 800x600 bitmap the ratio is 1.333, so a 489px-wide card gets a
                        // height of 366px.
                        float aspectRatio = (float) resource.getWidth() / (float) resource.getHeight();
                        layoutParams.height = (int) ((float) layoutParams.width / aspectRatio);
                        imageView.setAdjustViewBounds(true);
                        imageView.setImageBitmap(resource);
                    }
                });
                // Saved under the same key so the next bind of this view can find and clear this
                // request.
                imageView.setTag(R.id.avatar, target);

                break;
            case 2:
            case 3:
                final ImageView iv = holder.getView(R.id.showPic);
                ViewGroup.LayoutParams picLayoutParams = iv.getLayoutParams();
                String adSize = item.getAdSize();
                // Only these two size strings change the height; any other value keeps whatever
                // height the params already hold, which may come from a previous ad.
                if ("353X50".equals(adSize)) {
                    picLayoutParams.height = DensityUtils.dp2px(getContext(), 50);
                } else if ("353X90".equals(adSize)) {
                    picLayoutParams.height = DensityUtils.dp2px(getContext(), 90);
                }
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getAdUrl(), holder.getView(R.id.showPic));
                break;
            case 4:
                JzvdStd videoPlayer = holder.getView(R.id.jz_video);
                ViewGroup.LayoutParams videoLayoutParams = videoPlayer.getLayoutParams();
                String videoAdSize = item.getAdSize();
                if ("353X50".equals(videoAdSize)) {
                    videoLayoutParams.height = DensityUtils.dp2px(getContext(), 50);
                } else if ("353X90".equals(videoAdSize)) {
                    videoLayoutParams.height = DensityUtils.dp2px(getContext(), 90);
                }
                // This is a static setting, so it applies to every Jzvd player, not just this row.
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                // The URL is passed with an empty title.
                videoPlayer.setUp(item.getAdUrl(), "", 0);
                // The poster is loaded from the same URL as the video itself.
                Glide.with(getContext()).load(item.getAdUrl()).centerCrop().into(videoPlayer.posterImageView);
                break;
        }

    }


    /**
     * Delegates to the base class, which takes each item's type from getItemType.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

}
