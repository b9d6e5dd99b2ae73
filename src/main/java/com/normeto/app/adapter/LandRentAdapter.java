/*
 * Binds a mixed land listing whose rows take their layout from each item's type: 1 is a list row,
 * 0 a grid cell half the screen wide, 2 and 3 image adverts, and 4 a video advert. convert
 * switches on the holder's view type and binds only these five types. The grid cell loads its
 * bitmap into a CustomTarget kept in the image view's tag, and each bind clears the previous
 * target before starting a new one.
 */
package com.normeto.app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.normeto.app.R;
import com.normeto.app.model.LandRentBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.DisplayUtils;
import com.normeto.app.utils.GlideUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class LandRentAdapter extends BaseMultiItemQuickAdapter<LandRentBean.ResultListDTO, BaseViewHolder> {

    private int type = 1;

    public LandRentAdapter(List<LandRentBean.ResultListDTO> data) {
        super(data);
        addItemType(1, R.layout.item_land_rent);
        addItemType(0, R.layout.item_land_palace);
        addItemType(3, R.layout.ad_company);
        addItemType(4, R.layout.ad_company_video);
        addItemType(2,R.layout.ad_company);
    }

    @Override
    public void convert(BaseViewHolder holder, LandRentBean.ResultListDTO bean) {

        switch (holder.getItemViewType()) {
            case 1:
                // The price text is DataUtils.dataFormat of the total price, then a space, then
                // the unit flag.
                holder.setText(R.id.title, bean.getTitle())
                        .setText(R.id.detail, bean.getContent())
                        .setText(R.id.tv_unitView, DataUtils.dataFormat(String.valueOf(bean.getTotalPrice())) + " " + bean.getMoneyUnitFlag());
                GlideUtil.setImageWithPicPlaceholder(getContext(), bean.getImgPath(), holder.getView(R.id.avatar));
                break;

            case 4:
                JzvdStd jzvd = holder.getView(R.id.jz_video);
                ViewGroup.LayoutParams layoutParams = jzvd.getLayoutParams();

                // Only the two known ad sizes change the height, to 50 dp or 90 dp; any other size
                // keeps the layout's own height.
                if ("353X50".equals(bean.getAdSize())) {
                    layoutParams.height = DensityUtils.dp2px(getContext(), 50);
                } else if ("353X90".equals(bean.getAdSize())) {
                    layoutParams.height = DensityUtils.dp2px(getContext(), 90);
                }
                // This display type is a static Jzvd setting, so it applies to every player, not
                // just this row.
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                // The player is set up with the ad URL, an empty title and a screen argument of 0;
                // the poster image is then loaded from the same URL.
                jzvd.setUp(bean.getAdUrl(), "", 0);
                com.bumptech.glide.Glide.with(getContext()).load(bean.getAdUrl()).centerCrop().into(jzvd.posterImageView);
                break;
            case 0:
                holder.setText(R.id.title, bean.getTitle())
                        .setText(R.id.detail, bean.getContent())
                        .setText(R.id.tv_unitView, DataUtils.dataFormat(String.valueOf(bean.getTotalPrice())) + " " + bean.getMoneyUnitFlag());

                // 宫格
                RoundedImageView view = holder.getView(R.id.avatar);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The width is half of the screen width minus 34 dp. For example, a 1080 px screen
                // at density 3 gives (1080 - 102) / 2 = 489 px. The context must be an Activity,
                // or the cast fails.
                params.width = (DisplayUtils.getScreenWidth((Activity) getContext()) - DisplayUtils.dp2px(getContext(), 34)) / 2;

                com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(getContext()).asBitmap().load(bean.getImgPath()).error(R.drawable.ic_error).diskCacheStrategy(DiskCacheStrategy.ALL);

                // A recycled cell may still have a load pending from its old item; clearing that
                // target first keeps the old bitmap out of the new item's cell.
                Object previousTarget = view.getTag(R.id.avatar);
                if (previousTarget instanceof CustomTarget) {
                    com.bumptech.glide.Glide.with(getContext()).clear((CustomTarget<?>) previousTarget);
                }
                // The target is stored under the avatar id tag so the next bind of this view can
                // find it and clear it.
                view.setTag(R.id.avatar, requestBuilder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        float aspectRatio = (float) resource.getWidth() / (float) resource.getHeight();
                        // The height follows the bitmap's aspect ratio. For example, width 489 and
                        // an 800x600 bitmap give 489 / 1.333 = 366 px after truncation.
                        params.height = (int) (params.width / aspectRatio);
                        view.setAdjustViewBounds(true);
                        view.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Once Glide clears the target, the view must stop drawing the bitmap, so
                        // it switches to the placeholder it is handed.
                        view.setImageDrawable(placeholder);
                    }
                }));
                break;
            case 2:
            case 3:
                // Both image ad types use the same layout and the same 50 dp or 90 dp height rule
                // as the video ad.
                ImageView imageView = holder.getView(R.id.showPic);
                ViewGroup.LayoutParams params3 = imageView.getLayoutParams();

                if ("353X50".equals(bean.getAdSize())) {
                    params3.height = DensityUtils.dp2px(getContext(), 50);
                } else if ("353X90".equals(bean.getAdSize())) {
                    params3.height = DensityUtils.dp2px(getContext(), 90);
                }
                GlideUtil.setImageWithPicPlaceholder(getContext(), bean.getAdUrl(), holder.getView(R.id.showPic));
                break;
        }

    }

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
