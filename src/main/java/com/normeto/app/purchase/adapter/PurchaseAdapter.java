/*
 * Binds purchase list data to rows of a multi-type quick adapter, choosing each row's layout from
 * the item's item type. Type 1 rows show a purchase post: text fields, a near-expiry badge, up to
 * four thumbnails, and the poster's name and avatar. Types 2 and 3 show an ad image sized from the
 * item's ad size, and type 4 shows an ad video sized the same way with a poster frame. convert
 * runs on every bind of a recycled holder, so the type 1 branch sets both the shown and the hidden
 * state of each view it toggles.
 */
package com.normeto.app.purchase.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.purchase.model.PurchaseBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

public final class PurchaseAdapter
        extends BaseMultiItemQuickAdapter<PurchaseBean.ResultListDTO, BaseViewHolder> {

    private int type = 1;

    public PurchaseAdapter(List<PurchaseBean.ResultListDTO> data) {
        super(data);
        // Types 2 and 3 inflate the same layout, and convert binds them through one shared case.
        addItemType(1, R.layout.item_purchase);
        addItemType(3, R.layout.ad_company_purchase);
        addItemType(4, R.layout.ad_company_video_purchase);
        addItemType(2, R.layout.ad_company_purchase);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PurchaseBean.ResultListDTO resultListDTO) {
        switch (resultListDTO.getItemType()) {
            case 2:
            case 3:
                // The height is changed in place on the view's existing layout params. Only the
                // exact strings "353X50" and "353X90" change it, to 50 or 90 dp passed through
                // dp2px. Any other size, including null, keeps whatever height the view already
                // has.
                ViewGroup.LayoutParams layoutParams = baseViewHolder.getView(R.id.showPic).getLayoutParams();
                String adSize = resultListDTO.getAdSize();
                if (TextUtils.equals(adSize, "353X50")) {
                    layoutParams.height = DensityUtils.dp2px(getContext(), 50.0f);
                } else if (TextUtils.equals(adSize, "353X90")) {
                    layoutParams.height = DensityUtils.dp2px(getContext(), 90.0f);
                }
                // The ad image is loaded from the ad URL with the picture placeholder.
                GlideUtil.setImageWithPicPlaceholder(getContext(), resultListDTO.getAdUrl(),
                        baseViewHolder.getView(R.id.showPic));
                break;
            case 4:
                // The player view gets the same height rule as the image ad.
                JzvdStd videoPlayer = baseViewHolder.getView(R.id.jz_video);
                ViewGroup.LayoutParams videoLayoutParams = videoPlayer.getLayoutParams();
                String videoAdSize = resultListDTO.getAdSize();
                if (TextUtils.equals(videoAdSize, "353X50")) {
                    videoLayoutParams.height = DensityUtils.dp2px(getContext(), 50.0f);
                } else if (TextUtils.equals(videoAdSize, "353X90")) {
                    videoLayoutParams.height = DensityUtils.dp2px(getContext(), 90.0f);
                }
                // This is a static call, so the fill-and-crop poster scaling is set for every Jzvd
                // player each time a video row binds.
                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                // The ad URL is passed as the video source with an empty title, and Glide then
                // loads the same URL, center-cropped, into the player's poster view.
                videoPlayer.setUp(resultListDTO.getAdUrl(), "", 0);
                Glide.with(getContext()).load(resultListDTO.getAdUrl()).centerCrop().into(videoPlayer.posterImageView);
                break;
            case 1:
                // last_time_view is forced visible here. The day count is padded with a space on
                // each side, and a null count is concatenated as the text "null".
                baseViewHolder.setText(R.id.title, resultListDTO.getTitle())
                        .setText(R.id.address, resultListDTO.getCityName())
                        .setText(R.id.content, resultListDTO.getContent())
                        .setText(R.id.label, resultListDTO.getTag())
                        .setText(R.id.time, TimeUtils.getYMDByString(resultListDTO.getReleaseTime()))
                        .setGone(R.id.last_time_view, false)
                        .setText(R.id.last_time, " " + resultListDTO.getValidDayNum() + " ");
                // The hot badge shows when the day count is null or at most 3. For example, a
                // count of 3 shows it and a count of 4 hides it.
                if (resultListDTO.getValidDayNum() == null || resultListDTO.getValidDayNum().intValue() <= 3) {
                    baseViewHolder.setGone(R.id.hot, false);
                } else {
                    baseViewHolder.setGone(R.id.hot, true);
                }
                // A null or empty tag hides the label view.
                if (TextUtils.isEmpty(resultListDTO.getTag())) {
                    baseViewHolder.setGone(R.id.label, true);
                } else {
                    baseViewHolder.setGone(R.id.label, false);
                }
                // A null number writes an empty string, so a recycled row never keeps the previous
                // item's quantity.
                if (resultListDTO.getNumber() != null) {
                    baseViewHolder.setText(R.id.number, "" + resultListDTO.getNumber().intValue());
                } else {
                    baseViewHolder.setText(R.id.number, "");
                }
                // getPrice must be non-null here because toString is called on it directly. The
                // formatted amount is followed by a space and the currency flag.
                baseViewHolder.setText(R.id.price,
                        DataUtils.dataFormat(resultListDTO.getPrice().toString()) + " " + resultListDTO.getMoneyUnitFlag());
                // A null or empty image list hides the whole thumbnail strip.
                if (resultListDTO.getImgList() == null || resultListDTO.getImgList().size() == 0) {
                    baseViewHolder.setGone(R.id.images, true);
                } else {
                    baseViewHolder.setGone(R.id.images, false);
                    // All four slots are hidden first so a recycled row drops thumbnails from its
                    // previous item. Each following check then reveals one slot: a list of 2 shows
                    // image_1 and image_2 only, and entries past the fourth are never shown.
                    baseViewHolder.setGone(R.id.image_1, true);
                    baseViewHolder.setGone(R.id.image_2, true);
                    baseViewHolder.setGone(R.id.image_3, true);
                    baseViewHolder.setGone(R.id.image_4, true);
                    if (resultListDTO.getImgList().size() > 0) {
                        baseViewHolder.setGone(R.id.image_1, false);
                        GlideUtil.setImageWithPicPlaceholder(getContext(),
                                resultListDTO.getImgList().get(0).getImgPath(), baseViewHolder.getView(R.id.image_1));
                    }
                    if (resultListDTO.getImgList().size() > 1) {
                        baseViewHolder.setGone(R.id.image_2, false);
                        GlideUtil.setImageWithPicPlaceholder(getContext(),
                                resultListDTO.getImgList().get(1).getImgPath(), baseViewHolder.getView(R.id.image_2));
                    }
                    if (resultListDTO.getImgList().size() > 2) {
                        baseViewHolder.setGone(R.id.image_3, false);
                        GlideUtil.setImageWithPicPlaceholder(getContext(),
                                resultListDTO.getImgList().get(2).getImgPath(), baseViewHolder.getView(R.id.image_3));
                    }
                    if (resultListDTO.getImgList().size() > 3) {
                        baseViewHolder.setGone(R.id.image_4, false);
                        GlideUtil.setImageWithPicPlaceholder(getContext(),
                                resultListDTO.getImgList().get(3).getImgPath(), baseViewHolder.getView(R.id.image_4));
                    }
                }
                // getAccountType is unboxed, so it must be non-null. An account type below 2, or a
                // missing enterprise name, shows petName; otherwise entName is shown. For example,
                // type 2 with a non-empty entName shows entName.
                if (resultListDTO.getAccountType().intValue() < 2 || TextUtils.isEmpty(resultListDTO.getEntName())) {
                    baseViewHolder.setText(R.id.name, resultListDTO.getPetName());
                } else {
                    baseViewHolder.setText(R.id.name, resultListDTO.getEntName());
                }
                // The avatar is loaded with the avatar placeholder rather than the picture one.
                GlideUtil.setImageWithAvatarPlaceholder(getContext(), resultListDTO.getAvatarPath(), baseViewHolder.getView(R.id.avatar));
                break;
        }
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
