/*
 * Binds a visa service list mixing a two-column image tile, a list row with a single line of tag
 * labels, and image or video ads. Unlike the news adapter, convert switches on the item's own item
 * type, which the constructor maps to layouts, with types 2 and 3 sharing the ad layout. Tile
 * images load as bitmaps into a custom target that is stored in the view's tag, so a reused view
 * can cancel the previous load.
 */
package com.normeto.app.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.normeto.app.R;
import com.normeto.app.model.VisaServiceBean;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.DisplayUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.view.FlowLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public final class VisaServiceAdapter extends BaseMultiItemQuickAdapter<VisaServiceBean.ResultListDTO, BaseViewHolder> {
    /**
     * Starts at 1 and is only read or written through getType and setType in this class.
     */
    private int type;

    public VisaServiceAdapter(List<VisaServiceBean.ResultListDTO> data) {
        super(data);
        this.type = 1;
        this.addItemType(1, R.layout.item_visa_service);
        this.addItemType(0, R.layout.item_visa_service_palace);
        this.addItemType(3, R.layout.ad_company);
        addItemType(4, R.layout.ad_company_video);
        addItemType(2, R.layout.ad_company);
    }

    @Override
    public int getItemViewType(int position) {
        // Only delegates to the base class, so view types still come from each item's type.
        return super.getItemViewType(position);
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, VisaServiceBean.ResultListDTO item) {
        ViewGroup.LayoutParams lp;
        JzvdStd jzVideo;
        ViewGroup.LayoutParams layoutParams;
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_title, item.getTitle());
                RoundedImageView rivImage = (RoundedImageView) helper.getView(R.id.avatar);
                lp = rivImage.getLayoutParams();
                // Tiles take half the screen width after 34 dp of margins: on a 1080 px screen at
                // density 3, (1080 - 102) / 2 = 489 px. The context must be an Activity for the
                // cast here.
                lp.width = (DisplayUtils.getScreenWidth((Activity) this.getContext()) - DisplayUtils.dp2px(this.getContext(), 34.0F)) / 2;
                // Height follows the bitmap's aspect ratio once it has loaded
                Object previousTarget = rivImage.getTag();
                // A recycled view still holds the target of its previous item; clearing it cancels
                // that load so an old bitmap cannot land on the new item.
                if (previousTarget instanceof Target) {
                    Glide.with(this.getContext()).clear((Target<?>) previousTarget);
                }
                // The returned target is tagged on the view for the check above on the next bind;
                // ic_error shows on failure, and both source and decoded data are disk cached.
                rivImage.setTag(Glide.with(this.getContext()).asBitmap().load(item.getImgPath()).error(R.drawable.ic_error).diskCacheStrategy(DiskCacheStrategy.ALL).into(new AspectRatioImageTarget(lp, rivImage)));
                break;
            case 1:
                String realImg = item.getImgPath();
                helper.setText(R.id.tv_title, item.getTitle());
                GlideUtil.setImageWithPicPlaceholder(this.getContext(), realImg, (ImageView) helper.getView(R.id.avatar));
                List<VisaServiceBean.ResultListDTO.LabelListDTO> list = item.getLabelList();
                FlowLayout flowLayout = (FlowLayout) helper.getView(R.id.flowLayout);
                // Removing old labels first stops a recycled row from stacking labels of earlier
                // items.
                flowLayout.removeAllViews();
                // The flow layout is limited to one line of labels.
                flowLayout.setMaxLines(1);

                for(int i = 0; i < list.size(); ++i) {
                    TextView tv = new TextView(this.getContext());
                    tv.setText(((VisaServiceBean.ResultListDTO.LabelListDTO)list.get(i)).getName());
                    tv.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_blue));
                    tv.setTextSize(10.0F);
                    // Padding is in pixels, not dp.
                    tv.setPadding(10, 5, 10, 5);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.label_style_bg);
                    flowLayout.addView((View)tv);
                }

                return;
            case 2:
            case 3:
                ImageView showPic = (ImageView) helper.getView(R.id.showPic);
                layoutParams = showPic.getLayoutParams();
                String adSize = item.getAdSize();
                // Ad heights: 353X50 gives 50 dp, 353X90 gives 90 dp, and any other size keeps the
                // existing height.
                if ("353X50".equals(adSize)) {
                    layoutParams.height = DensityUtils.dp2px(this.getContext(), 50.0F);
                } else if ("353X90".equals(adSize)) {
                    layoutParams.height = DensityUtils.dp2px(this.getContext(), 90.0F);
                }

                GlideUtil.setImageWithPicPlaceholder(this.getContext(), item.getAdUrl(), (ImageView) helper.getView(R.id.showPic));
                return;
            case 4:
                jzVideo = (JzvdStd) helper.getView(R.id.jz_video);
                layoutParams = jzVideo.getLayoutParams();
                String videoAdSize = item.getAdSize();
                if ("353X50".equals(videoAdSize)) {
                    layoutParams.height = DensityUtils.dp2px(this.getContext(), 50.0F);
                } else if ("353X90".equals(videoAdSize)) {
                    layoutParams.height = DensityUtils.dp2px(this.getContext(), 90.0F);
                }

                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                // The ad URL is used as the video source and, through Glide, as the poster image.
                jzVideo.setUp(item.getAdUrl(), "", 0);
                Glide.with(this.getContext()).load(item.getAdUrl()).centerCrop().into(jzVideo.posterImageView);
        }

    }
}
