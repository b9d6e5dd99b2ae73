/*
 * Binds feed posts into cards with the author's avatar, name, country, title, formatted release
 * time and view, comment and like counts, plus an image area laid out by how many files the post
 * has. convert collects the image paths from the post's file list and passes them to setImages,
 * which first hides every image container and then reveals the one matching the count.
 * setImageHeight sizes grid cells from the screen width. Edit and delete icons are registered as
 * child click views and are shown only when the adapter was built with isOther false.
 */
package com.normeto.app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.FindMeBean;
import com.normeto.app.scan.ScreenUtil;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class FindAllPostAdapter extends BaseQuickAdapter<FindMeBean.AllDiscoverListDTO.ResultListDTO, BaseViewHolder> {


    /**
     * True when the list shows another user's posts; it hides the edit and delete icons.
     */
    private boolean isOther;

    public FindAllPostAdapter(boolean isOther) {
        super(R.layout.item_all_post);
        addChildClickViewIds(R.id.ivEdit);
        addChildClickViewIds(R.id.ivDelete);
        this.isOther = isOther;
    }

    /**
     * Sets the view's height from the screen width so that row cells fit across it, then loads the
     * image. A fixed 38dp or 44dp is subtracted first; for example, on a 1080-pixel-wide screen
     * where 38dp is 114 pixels, each of two cells gets (1080 - 114) / 2 = 483 pixels. Any row
     * value other than 2 uses the three-cell formula.
     */
    public void setImageHeight(String image, BaseViewHolder iv, int id, int row) {
        int screenWidth = ScreenUtil.getWidthPixels();
        int height = 0;

        if (row == 2) {
            height = (screenWidth - DensityUtils.dp2px(getContext(), 38)) / 2;
        } else {
            height = (screenWidth - DensityUtils.dp2px(getContext(), 44)) / 3;
        }
        ImageView imageView = iv.getView(id);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        GlideUtil.setImageWithPicPlaceholder(getContext(), image, (ImageView) iv.getView(id));
    }

    /**
     * 图片
     */
    public void setImages(BaseViewHolder iv, List<String> images, boolean isVideo) {
        // Every container is hidden first because holders are reused, so a card that earlier
        // showed six images does not keep them when it is rebound with fewer.
        iv.setGone(R.id.ll_1, true);
        iv.setGone(R.id.ll_2, true);
        iv.setGone(R.id.ll_3, true);
        iv.setGone(R.id.ll_4, true);
        iv.setGone(R.id.ll_5, true);
        iv.setGone(R.id.iv44, true);
        iv.setGone(R.id.iv55, true);
        iv.setGone(R.id.iv66, true);


        if (null == images || images.size() == 0) {
            return;
        }

        // For a video only the first path is used, loaded as the player's cover image.
        if (isVideo) {
            iv.setGone(R.id.ll_2, false);
            GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(0), (ImageView) iv.getView(R.id.iv_player));

        } else {

            if (images.size() == 1) {
                iv.setGone(R.id.ll_1, false);
                GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(0), (ImageView) iv.getView(R.id.iv1));
            } else if (images.size() == 2) {
                iv.setGone(R.id.ll_3, false);
                setImageHeight(images.get(0), iv, R.id.iv2, 2);
                setImageHeight(images.get(1), iv, R.id.iv3, 2);
            } else if (images.size() == 3) {
                iv.setGone(R.id.ll_4, false);
                setImageHeight(images.get(0), iv, R.id.iv4, 3);
                setImageHeight(images.get(1), iv, R.id.iv5, 3);
                setImageHeight(images.get(2), iv, R.id.iv6, 3);
            } else if (images.size() == 4) {
                // Four images go into a separate container whose cells keep their layout size
                // rather than being resized by setImageHeight.
                iv.setGone(R.id.ll_5, false);
                GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(0), (ImageView) iv.getView(R.id.iv7));

                GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(1), (ImageView) iv.getView(R.id.iv8));

                GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(2), (ImageView) iv.getView(R.id.iv9));

                GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(3), (ImageView) iv.getView(R.id.iv10));
            } else if (images.size() == 5) {
                // Five and six images reuse the three-cell container and reveal extra cells; any
                // paths after the sixth are not shown.
                iv.setGone(R.id.ll_4, false);
                iv.setGone(R.id.iv44, false);
                iv.setGone(R.id.iv55, false);

                setImageHeight(images.get(0), iv, R.id.iv4, 3);
                setImageHeight(images.get(1), iv, R.id.iv5, 3);
                setImageHeight(images.get(2), iv, R.id.iv6, 3);
                setImageHeight(images.get(3), iv, R.id.iv44, 3);
                setImageHeight(images.get(4), iv, R.id.iv55, 3);
            } else if (images.size() >= 6) {
                iv.setGone(R.id.ll_4, false);
                iv.setGone(R.id.iv44, false);
                iv.setGone(R.id.iv55, false);
                iv.setGone(R.id.iv66, false);

                setImageHeight(images.get(0), iv, R.id.iv4, 3);
                setImageHeight(images.get(1), iv, R.id.iv5, 3);
                setImageHeight(images.get(2), iv, R.id.iv6, 3);
                setImageHeight(images.get(3), iv, R.id.iv44, 3);
                setImageHeight(images.get(4), iv, R.id.iv55, 3);
                setImageHeight(images.get(5), iv, R.id.iv66, 3);

            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, FindMeBean.AllDiscoverListDTO.ResultListDTO item) {

        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), (ImageView) helper.getView(R.id.avatar));

        // The release time is parsed with the pattern yyyy/MM/dd HH:mm:ss, so it must arrive in
        // that form before TimeUtil formats it.
        String timeFormatText = TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(item.getReleaseTime(), "yyyy/MM/dd HH:mm:ss"), getContext());
        helper.setText(R.id.name, item.getPetName())
                .setText(R.id.company, item.getCountryName())
                .setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_time, timeFormatText)
                .setText(R.id.tv_seeNum, item.getBrowseNum() + "")
                .setText(R.id.tv_commentNum, item.getCommentNum() + "")
                .setText(R.id.tv_likeNum, item.getKudosNum() + "");


        helper.setVisible(R.id.ivEdit, !isOther);
        helper.setVisible(R.id.ivDelete, !isOther);
        if (null != item.getFileList() && item.getFileList().size() > 0) {
            // Whether the post is a video is decided only from the first file's annex type being
            // exactly "video".
            boolean isVideo = item.getFileList().get(0).getAnnexType().equals("video");
            ArrayList<String> images = new ArrayList<>();
            for (FindMeBean.FileListDTO image : item.getFileList()) {
                images.add(image.getImgPath());
            }
            setImages(helper, images, isVideo);
        } else {
            // With no files, passing null still runs the hide step, clearing any images left from
            // a previous binding.
            setImages(helper, null, false);
        }
    }


}
