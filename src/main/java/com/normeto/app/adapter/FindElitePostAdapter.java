/*
 * Binds a user's posts into list rows, each showing avatar, name, country, title, formatted
 * release time, view, comment and like counts, and an attachment grid. convert fills the text and
 * shows or hides the edit and delete icons using the isOther flag fixed at construction. It then
 * collects the attachment paths and hands them to setImages, which picks one of several prepared
 * containers by count and sizes square cells through setImageHeight. The first file's annex type
 * alone decides whether the attachments are treated as a video.
 */
package com.normeto.app.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.model.FindMeBean;
import com.normeto.app.scan.ScreenUtil;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.TimeUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.util.DateTimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindElitePostAdapter extends BaseQuickAdapter<FindMeBean.SerumDiscoverListDTO.ResultListDTO, BaseViewHolder> {


    /**
     * When true, the edit and delete icons are hidden in every row; the value is set once in the
     * constructor.
     */
    private boolean isOther;


    public FindElitePostAdapter(boolean isOther) {
        super(R.layout.item_all_post);
        // Registering these ids lets the adapter's child click listener receive taps on the edit
        // and delete icons separately from the row click.
        addChildClickViewIds(R.id.ivEdit);
        addChildClickViewIds(R.id.ivDelete);
        this.isOther = isOther;
    }


    public void setImageHeight(String imgUrl, BaseViewHolder helper, int iv, int type) {
        //如果是两张,根据手机宽度设置图片
        int mealWidth = ScreenUtil.getWidthPixels();
        // The cell height is set equal to its column width so cells come out square. Type 2 splits
        // the screen into two columns after 38 dp of margins, and any other type into three after
        // 44 dp. On a 1080 px screen at 3 px per dp this gives (1080 - 114) / 2 = 483 px or (1080
        // - 132) / 3 = 316 px.
        int width = 0;
        if (type == 2) {
            width = (mealWidth - DensityUtils.dp2px(getContext(), 38.0f)) / 2;
        } else {
            width = (mealWidth - DensityUtils.dp2px(getContext(), 44.0f)) / 3;
        }
        ImageView ivTwo = helper.getView(iv);
        ViewGroup.LayoutParams layoutParams = ivTwo.getLayoutParams();
        layoutParams.height = width;
        ivTwo.setLayoutParams(layoutParams);
        // The height is applied before loading, so the image fills the cell that has already been
        // sized.
        GlideUtil.setImageWithPicPlaceholder(getContext(), imgUrl, (ImageView) helper.getView(iv));
    }


    public void setImages(BaseViewHolder helper, List<String> images, boolean isVp) {
        //设置 图片或视频
        helper.setGone(R.id.ll_1, true);
        helper.setGone(R.id.ll_2, true);
        helper.setGone(R.id.ll_3, true);
        helper.setGone(R.id.ll_4, true);
        helper.setGone(R.id.ll_5, true);
        helper.setGone(R.id.iv44, true);
        helper.setGone(R.id.iv55, true);
        helper.setGone(R.id.iv66, true);
        if (images == null || images.size() == 0) {
            return;
        }
        // For a video only the first path is used, as the thumbnail in the player container.
        if (isVp) {
            helper.setGone(R.id.ll_2, false);
            GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(0), (ImageView) helper.getView(R.id.iv_player));
        } else {
            if (images.size() == 1) {
                //如果是1张
                helper.setGone(R.id.ll_1, false);
                GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(0), (ImageView) helper.getView(R.id.iv1));
            } else if (images.size() == 2) {
                //如果是2张
                helper.setGone(R.id.ll_3, false);
                setImageHeight(images.get(0), helper, R.id.iv2, 2);
                setImageHeight(images.get(1), helper, R.id.iv3, 2);
            } else if (images.size() == 3) {
                //如果是3张
                helper.setGone(R.id.ll_4, false);
                setImageHeight(images.get(0), helper, R.id.iv4, 3);
                setImageHeight(images.get(1), helper, R.id.iv5, 3);
                setImageHeight(images.get(2), helper, R.id.iv6, 3);
            } else if (images.size() == 4) {
                //如果是4张
                helper.setGone(R.id.ll_5, false);
                // Four images use their own container and keep the sizes the layout gives them,
                // without setImageHeight.
                GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(0), (ImageView) helper.getView(R.id.iv7));
                GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(1), (ImageView) helper.getView(R.id.iv8));
                GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(2), (ImageView) helper.getView(R.id.iv9));
                GlideUtil.setImageWithPicPlaceholder(getContext(), images.get(3), (ImageView) helper.getView(R.id.iv10));
            } else if (images.size() == 5) {
                //如果是5张
                helper.setGone(R.id.ll_4, false);
                helper.setGone(R.id.iv44, false);
                helper.setGone(R.id.iv55, false);
                setImageHeight(images.get(0), helper, R.id.iv4, 3);
                setImageHeight(images.get(1), helper, R.id.iv5, 3);
                setImageHeight(images.get(2), helper, R.id.iv6, 3);
                setImageHeight(images.get(3), helper, R.id.iv44, 3);
                setImageHeight(images.get(4), helper, R.id.iv55, 3);
            } else if (images.size() >= 6) {
                //如果是>=6张
                helper.setGone(R.id.ll_4, false);
                helper.setGone(R.id.iv44, false);
                helper.setGone(R.id.iv55, false);
                helper.setGone(R.id.iv66, false);
                setImageHeight(images.get(0), helper, R.id.iv4, 3);
                setImageHeight(images.get(1), helper, R.id.iv5, 3);
                setImageHeight(images.get(2), helper, R.id.iv6, 3);
                setImageHeight(images.get(3), helper, R.id.iv44, 3);
                setImageHeight(images.get(4), helper, R.id.iv55, 3);
                setImageHeight(images.get(5), helper, R.id.iv66, 3);
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(BaseViewHolder helper, FindMeBean.SerumDiscoverListDTO.ResultListDTO item) {
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), (ImageView) helper.getView(R.id.avatar));
        // The release time is parsed with the pattern yyyy/MM/dd HH:mm:ss before TimeUtil turns it
        // into display text.
        String formatTime = TimeUtil.getTimeFormatText(DateTimeUtil.getStringToDate(item.getReleaseTime(), "yyyy/MM/dd HH:mm:ss"), getContext());
        helper.setText(R.id.name, item.getPetName())
                .setText(R.id.company, item.getCountryName())
                .setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_time, formatTime)
                .setText(R.id.tv_seeNum, String.valueOf(item.getBrowseNum()))
                .setText(R.id.tv_commentNum, String.valueOf(item.getCommentNum()))
                .setText(R.id.tv_likeNum, String.valueOf(item.getKudosNum()));

        helper.setVisible(R.id.ivEdit, !isOther);
        helper.setVisible(R.id.ivDelete, !isOther);

        List<FindMeBean.FileListDTO> fileList = item.getFileList();
        if (fileList != null && fileList.size() > 0) {
            // Only the first file decides, so a post whose first file is a video shows just the
            // video thumbnail even when more files follow.
            boolean annexType = item
                    .getFileList()
                    .get(0)
                    .getAnnexType()
                    .equals("video");

            List<String> imgList = new ArrayList<>();

            for (FindMeBean.FileListDTO imgBean : fileList) {
                imgList.add(imgBean.getImgPath());
            }
            setImages(helper, imgList, annexType);

        } else {
            // Passing null hides every attachment container.
            setImages(helper, null, false);
        }
    }


}
