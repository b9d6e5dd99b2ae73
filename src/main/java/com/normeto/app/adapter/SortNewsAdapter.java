/*
 * Binds a news feed that mixes several article layouts with image and video ads, picking the
 * layout from each row's view type. The constructor registers a layout per item type, with types 2
 * and 3 sharing one ad layout, and convert then fills the views for that type. The type field only
 * changes the ad cards' elevation, and isVisible only toggles the time on the grid tile layout.
 */
package com.normeto.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.model.ResultListDTO;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.TimeUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.util.DateTimeUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public final class SortNewsAdapter extends BaseMultiItemQuickAdapter<ResultListDTO, BaseViewHolder> {
    /**
     * Card style selector read by the ad cases: 0 gives elevation 1, 1 gives elevation 0; it
     * starts at 1.
     */
    private int type;
    /**
     * Set once in the constructor; shows or hides the time only on view type 0 rows.
     */
    private final boolean isVisible;

    public SortNewsAdapter(List<ResultListDTO> data, boolean isVisible) {
        super(data);
        this.isVisible = isVisible;
        this.type = 1;
        addItemType(1, R.layout.item_sort_news);
        addItemType(9, R.layout.item_sort_news_text);
        addItemType(6, R.layout.item_sort_news_updown);
        addItemType(7, R.layout.item_sort_news_top);
        addItemType(8, R.layout.item_sort_news_top_pic);
        addItemType(0, R.layout.item_sort_news_palace);
        addItemType(3, R.layout.ad_company);
        addItemType(4, R.layout.ad_company_video);
        addItemType(2, R.layout.ad_company);
    }

    /**
     * A changed card style shows only once the ad rows bind again.
     */
    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, ResultListDTO item) {
        View view;
        ViewGroup.LayoutParams layoutParams;
        String time;
        String adSize;
        JzvdStd jzVideo;
        // Types 1 and 8 share one binding, as do types 2 and 3.
        switch (helper.getItemViewType()) {
            case 0:
                RoundedImageView rivImage = (RoundedImageView) helper.getView(R.id.avatar);
                view = (View) rivImage;
                int screenWidth = ScreenUtils.getScreenWidth();
                layoutParams = view.getLayoutParams();
                // Two square tiles fit per row with three 12 dp gaps: on a 1080 px screen at
                // density 3, (1080 - 3 * 36) / 2 = 486 px, and the height then copies the width.
                layoutParams.width = (screenWidth - 3 * DensityUtils.dp2px(this.getContext(), 12.0F)) / 2;
                layoutParams.height = layoutParams.width;
                view.setLayoutParams(layoutParams);
                // Release time must match yyyy/MM/dd HH:mm:ss to be parsed; the parsed value is
                // then formatted by TimeUtil, as in the other article cases.
                time = TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(item.getReleaseTime(), "yyyy/MM/dd HH:mm:ss"), this.getContext());
                helper.setText(R.id.title, item.getTitle()).setText(R.id.name, item.getInfoSourceName()).setText(R.id.time, time);
                GlideUtil.setImageWithPicPlaceholder(this.getContext(), item.getCoverImg(), (ImageView) helper.getView(R.id.avatar));
                helper.setVisible(R.id.time, this.isVisible);
                break;
            case 1:
            case 8:
                helper.setText(R.id.title, item.getTitle()).setText(R.id.name, item.getInfoSourceName());
                GlideUtil.setImageWithPicPlaceholder(this.getContext(), item.getCoverImg(), (ImageView) helper.getView(R.id.avatar));
                helper.setText(R.id.time, TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(item.getReleaseTime(), "yyyy/MM/dd HH:mm:ss"), this.getContext()));
                break;
            case 2:
            case 3:
                CardView cardView = (CardView) helper.getView(R.id.cardViewId);
                // Any type other than 0 or 1 leaves the card's current elevation untouched.
                switch (this.type) {
                    case 0:
                        cardView.setCardElevation(1.0F);
                        break;
                    case 1:
                        cardView.setCardElevation(0.0F);
                }

                ImageView showPic = (ImageView) helper.getView(R.id.showPic);
                layoutParams = showPic.getLayoutParams();
                adSize = item.getAdSize();
                // Only the 353X50 and 353X90 sizes set a height, 50 dp or 90 dp; any other size
                // keeps the height the layout params already had.
                if ("353X50".equals(adSize)) {
                    layoutParams.height = DensityUtils.dp2px(this.getContext(), 50.0F);
                } else if ("353X90".equals(adSize)) {
                    layoutParams.height = DensityUtils.dp2px(this.getContext(), 90.0F);
                }

                GlideUtil.setImageWithPicPlaceholder(this.getContext(), item.getAdUrl(), (ImageView) helper.getView(R.id.showPic));
                break;
            case 4:
                CardView videoCardView = (CardView) helper.getView(R.id.cardViewId);
                switch (this.type) {
                    case 0:
                        videoCardView.setCardElevation(1.0F);
                        break;
                    case 1:
                        videoCardView.setCardElevation(0.0F);
                }

                // Video ads use the ad URL both as the player source and, through Glide, as the
                // poster image.
                jzVideo = (JzvdStd) helper.getView(R.id.jz_video);
                ViewGroup.LayoutParams videoLayoutParams = jzVideo.getLayoutParams();
                adSize = item.getAdSize();
                if ("353X50".equals(adSize)) {
                    videoLayoutParams.height = DensityUtils.dp2px(this.getContext(), 50.0F);
                } else if ("353X90".equals(adSize)) {
                    videoLayoutParams.height = DensityUtils.dp2px(this.getContext(), 90.0F);
                }

                // This is a static call on Jzvd rather than on this player.
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                jzVideo.setUp(item.getAdUrl(), "", 0);
                Glide.with(this.getContext()).load(item.getAdUrl()).centerCrop().into(jzVideo.posterImageView);
                break;
            case 6:
                // This layout reads cover images 0 to 2, so the list must hold at least three
                // entries.
                GlideUtil.setImageWithPicPlaceholder(this.getContext(), item.getCoverImages().get(0), (ImageView) helper.getView(R.id.updown_avatar1));
                GlideUtil.setImageWithPicPlaceholder(this.getContext(), item.getCoverImages().get(1), (ImageView) helper.getView(R.id.updown_avatar2));
                GlideUtil.setImageWithPicPlaceholder(this.getContext(), item.getCoverImages().get(2), (ImageView) helper.getView(R.id.updown_avatar3));
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.name, item.getInfoSourceName());
                helper.setText(R.id.time, TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(item.getReleaseTime(), "yyyy/MM/dd HH:mm:ss"), this.getContext()));
                break;
            // Top rows bind only title and source name, with no image or time.
            case 7:
                helper.setText(R.id.title, item.getTitle()).setText(R.id.name, item.getInfoSourceName());
                break;
            // Text-only rows bind title, source and formatted time, without an image.
            case 9:
                time = TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(item.getReleaseTime(), "yyyy/MM/dd HH:mm:ss"), this.getContext());
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.name, item.getInfoSourceName());
                helper.setText(R.id.time, time);
        }

    }

}
