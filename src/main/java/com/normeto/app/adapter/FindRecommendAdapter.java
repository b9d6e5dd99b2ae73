/*
 * Fills the recommended feed, which mixes user posts with image and video adverts in one list.
 * BaseMultiItemQuickAdapter picks the layout from each item's getItemType, and convert branches on
 * the same value: 1 binds a post, 2 and 3 an image advert, and 4 a video advert, while other
 * values bind nothing. For a post, setGone first hides every attachment container. setImages then
 * reveals the one that fits the count, using setImageHeight to make grid cells square.
 */
package com.normeto.app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.model.FindRecommendBean;
import com.normeto.app.scan.ScreenUtil;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.TimeUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

public final class FindRecommendAdapter extends BaseMultiItemQuickAdapter<FindRecommendBean.ResultListDTO, BaseViewHolder> {
    public FindRecommendAdapter(List<FindRecommendBean.ResultListDTO> list) {
        super(list);
        // Types 2 and 3 share the ad_company layout and are bound the same way in convert; every
        // type that appears in the data needs a layout registered here.
        addItemType(1, R.layout.item_find_recommend);
        addItemType(3, R.layout.ad_company);
        addItemType(4, R.layout.ad_company_video);
        addItemType(2, R.layout.ad_company);
    }

    /**
     * Sets the image height to its column width. For example, on a 1080 px screen with 3 px per
     * dp, columns == 2 gives (1080 - 114) / 2 = 483 px; otherwise it gives (1080 - 132) / 3 = 316 px.
     */
    private final void setImageHeight(final String imgUrl, BaseViewHolder baseViewHolder, int viewId, int columns) {
        int widthPixels = ScreenUtil.getWidthPixels();
        int columnWidth = columns == 2 ? (widthPixels - DensityUtils.dp2px(getContext(), 38.0f)) / 2 : (widthPixels - DensityUtils.dp2px(getContext(), 44.0f)) / 3;
        ImageView imageView = baseViewHolder.getView(viewId);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = columnWidth;
        imageView.setLayoutParams(layoutParams);
        GlideUtil.setImageWithPicPlaceholder(getContext(), imgUrl, baseViewHolder.getView(viewId));
    }

    /**
     * This must run before setImages on every post row. setImages only reveals containers, so on a
     * recycled row the previous item's grid would otherwise stay visible.
     */
    public final void setGone(BaseViewHolder baseViewHolder) {
        baseViewHolder.setGone(R.id.ll_1, true);
        baseViewHolder.setGone(R.id.ll_2, true);
        baseViewHolder.setGone(R.id.ll_3, true);
        baseViewHolder.setGone(R.id.ll_4, true);
        baseViewHolder.setGone(R.id.ll_5, true);
        baseViewHolder.setGone(R.id.iv44, true);
        baseViewHolder.setGone(R.id.iv55, true);
        baseViewHolder.setGone(R.id.iv66, true);
    }

    public final void setImages(BaseViewHolder baseViewHolder, List<String> list, boolean isVideo) {
        // An empty list returns with every container still hidden; the list must not be null,
        // which convert ensures by always building a new one.
        if (list.isEmpty()) {
            return;
        }
        // A video shows only the first path, as the thumbnail inside the player container.
        if (isVideo) {
            baseViewHolder.setGone(R.id.ll_2, false);
            GlideUtil.setImageWithPicPlaceholder(getContext(), list.get(0), baseViewHolder.getView(R.id.iv_player));
        } else if (list.size() == 1) {
            baseViewHolder.setGone(R.id.ll_1, false);
            GlideUtil.setImageWithPicPlaceholder(getContext(), list.get(0), baseViewHolder.getView(R.id.iv1));
        } else if (list.size() == 2) {
            baseViewHolder.setGone(R.id.ll_3, false);
            setImageHeight(list.get(0), baseViewHolder, R.id.iv2, 2);
            setImageHeight(list.get(1), baseViewHolder, R.id.iv3, 2);
        } else if (list.size() == 3) {
            baseViewHolder.setGone(R.id.ll_4, false);
            setImageHeight(list.get(0), baseViewHolder, R.id.iv4, 3);
            setImageHeight(list.get(1), baseViewHolder, R.id.iv5, 3);
            setImageHeight(list.get(2), baseViewHolder, R.id.iv6, 3);
        } else if (list.size() == 4) {
            baseViewHolder.setGone(R.id.ll_5, false);
            GlideUtil.setImageWithPicPlaceholder(getContext(), list.get(0), baseViewHolder.getView(R.id.iv7));
            GlideUtil.setImageWithPicPlaceholder(getContext(), list.get(1), baseViewHolder.getView(R.id.iv8));
            GlideUtil.setImageWithPicPlaceholder(getContext(), list.get(2), baseViewHolder.getView(R.id.iv9));
            GlideUtil.setImageWithPicPlaceholder(getContext(), list.get(3), baseViewHolder.getView(R.id.iv10));
        } else if (list.size() == 5) {
            baseViewHolder.setGone(R.id.ll_4, false);
            baseViewHolder.setGone(R.id.iv44, false);
            baseViewHolder.setGone(R.id.iv55, false);
            setImageHeight(list.get(0), baseViewHolder, R.id.iv4, 3);
            setImageHeight(list.get(1), baseViewHolder, R.id.iv5, 3);
            setImageHeight(list.get(2), baseViewHolder, R.id.iv6, 3);
            setImageHeight(list.get(3), baseViewHolder, R.id.iv44, 3);
            setImageHeight(list.get(4), baseViewHolder, R.id.iv55, 3);
        } else if (list.size() >= 6) {
            baseViewHolder.setGone(R.id.ll_4, false);
            baseViewHolder.setGone(R.id.iv44, false);
            baseViewHolder.setGone(R.id.iv55, false);
            baseViewHolder.setGone(R.id.iv66, false);
            setImageHeight(list.get(0), baseViewHolder, R.id.iv4, 3);
            setImageHeight(list.get(1), baseViewHolder, R.id.iv5, 3);
            setImageHeight(list.get(2), baseViewHolder, R.id.iv6, 3);
            setImageHeight(list.get(3), baseViewHolder, R.id.iv44, 3);
            setImageHeight(list.get(4), baseViewHolder, R.id.iv55, 3);
            setImageHeight(list.get(5), baseViewHolder, R.id.iv66, 3);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FindRecommendBean.ResultListDTO resultListDTO) {
        int itemType = resultListDTO.getItemType();
        if (itemType != 1) {
            if (itemType != 2 && itemType != 3) {
                // For video adverts, the card elevation is cleared, the player height is set from
                // adSize, and the advert URL serves as both the video source and the poster.
                if (itemType == 4) {
                    ((CardView) baseViewHolder.getView(R.id.cardViewId)).setCardElevation(0.0f);
                    JzvdStd jzvdStd = baseViewHolder.getView(R.id.jz_video);
                    ViewGroup.LayoutParams layoutParams = jzvdStd.getLayoutParams();
                    String adSize = resultListDTO.getAdSize();
                    // Only the sizes 353X50 and 353X90 change the height, to 50 or 90 dp. Any
                    // other value, including null, keeps the height from the layout, and
                    // Objects.equals keeps a null size from throwing.
                    if (Objects.equals(adSize, "353X50")) {
                        layoutParams.height = DensityUtils.dp2px(getContext(), 50.0f);
                    } else if (Objects.equals(adSize, "353X90")) {
                        layoutParams.height = DensityUtils.dp2px(getContext(), 90.0f);
                    }
                    // This display type is set on the Jzvd class, so it applies to every player,
                    // not just this row.
                    Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                    jzvdStd.setUp(resultListDTO.getAdUrl(), "", 0);
                    // The poster is loaded with Glide from the same advert URL and center-cropped.
                    Glide.with(getContext()).load(resultListDTO.getAdUrl()).centerCrop().into(jzvdStd.posterImageView);
                    return;
                }
                // Any unrecognised item type leaves the row exactly as inflated.
                return;
            }
            ((CardView) baseViewHolder.getView(R.id.cardViewId)).setCardElevation(0.0f);
            // Image adverts (types 2 and 3) follow the same height rule, and their picture loads
            // with the avatar placeholder.
            ImageView imageView = baseViewHolder.getView(R.id.showPic);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            String adSize = resultListDTO.getAdSize();
            if (Objects.equals(adSize, "353X50")) {
                layoutParams.height = DensityUtils.dp2px(getContext(), 50.0f);
            } else if (Objects.equals(adSize, "353X90")) {
                layoutParams.height = DensityUtils.dp2px(getContext(), 90.0f);
            }
            GlideUtil.setImageWithAvatarPlaceholder(getContext(), resultListDTO.getAdUrl(), baseViewHolder.getView(R.id.showPic));
            return;
        }
        // Only post rows reach this point; containers are reset before any early return below.
        setGone(baseViewHolder);
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), resultListDTO.getAvatarPath(), baseViewHolder.getView(R.id.avatar));
        String formatTime = TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(resultListDTO.getReleaseTime(), "yyyy/MM/dd HH:mm:ss"), getContext());
        baseViewHolder.setText(R.id.name, resultListDTO.getPetName()).setText(R.id.company, resultListDTO.getCountryName()).setText(R.id.tv_content, resultListDTO.getTitle()).setText(R.id.tv_time, formatTime).setText(R.id.tv_commentNum, String.valueOf(resultListDTO.getCommentNum())).setText(R.id.tv_likeNum, String.valueOf(resultListDTO.getKudosNum()));
        // The title view is removed entirely when the title is null or empty, so no blank line
        // takes up space.
        if (resultListDTO.getTitle() != null) {
            String title = resultListDTO.getTitle();
            if (title.length() != 0) {
                baseViewHolder.setGone(R.id.tv_content, false);
            } else {
                baseViewHolder.setGone(R.id.tv_content, true);
            }
        } else {
            baseViewHolder.setGone(R.id.tv_content, true);
        }
        // Any positive isKudos shows the liked icon; zero or a negative value shows the unliked
        // one.
        if (resultListDTO.getIsKudos() > 0) {
            baseViewHolder.setImageResource(R.id.ic_lick_iv, R.mipmap.ic_like_yes);
        } else {
            baseViewHolder.setImageResource(R.id.ic_lick_iv, R.mipmap.ic_like_no);
        }
        List<FindRecommendBean.ResultListDTO.FileListDTO> fileList = resultListDTO.getFileList();
        // A post without files returns with all containers hidden by setGone.
        if (fileList == null || fileList.size() <= 0) {
            return;
        }
        // Only the first file's annex type decides, and a null type counts as not video.
        boolean isVideo = Objects.equals(resultListDTO.getFileList().get(0).getAnnexType(), "video");
        ArrayList<String> imgPaths = new ArrayList<>();
        for (FindRecommendBean.ResultListDTO.FileListDTO fileListDTO : fileList) {
            imgPaths.add(fileListDTO.getImgPath());
        }
        setImages(baseViewHolder, imgPaths, isVideo);
    }
}
