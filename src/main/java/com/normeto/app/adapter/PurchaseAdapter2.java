/*
 * Binds purchase listings to cards with title, city, content, tag, release date, remaining valid
 * days, count, price and publisher. It shows up to four thumbnails and a badge that depends on the
 * valid-day count. Because holders are recycled, every optional view is set to shown or hidden
 * explicitly on each bind.
 */
package com.normeto.app.adapter;

import android.text.TextUtils;

import com.normeto.app.R;
import com.normeto.app.purchase.model.PurchaseBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PurchaseAdapter2 extends BaseQuickAdapter<PurchaseBean.ResultListDTO, BaseViewHolder> {
    public PurchaseAdapter2() {
        super(R.layout.item_purchase, null);
    }

    @Override
    public void convert(BaseViewHolder helper, PurchaseBean.ResultListDTO item) {
        // A null getValidDayNum() is shown as an empty value instead of being dereferenced.
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.address, item.getCityName())
                .setText(R.id.content, item.getContent())
                .setText(R.id.label, item.getTag())
                .setText(R.id.time, TimeUtils.getYMDByString(item.getReleaseTime()))
                .setGone(R.id.last_time_view, false)
                .setText(R.id.last_time, " " + (item.getValidDayNum() == null ? "" : item.getValidDayNum().toString()) + " ");
        // The hot view is hidden only when valid days exceed 3. For example, 5 hides it, while 2
        // or a null value shows it.
        if (item.getValidDayNum() != null && item.getValidDayNum().intValue() > 3) {
            helper.setGone(R.id.hot, true);
        } else {
            helper.setGone(R.id.hot, false);
        }
        // An empty or null tag hides the label view, so no empty chip is drawn.
        if (TextUtils.isEmpty(item.getTag())) {
            helper.setGone(R.id.label, true);
        } else {
            helper.setGone(R.id.label, false);
        }
        // A null number is shown as empty text; otherwise its int value is shown.
        if (item.getNumber() != null) {
            helper.setText(R.id.number, "" + item.getNumber().intValue());
        } else {
            helper.setText(R.id.number, "");
        }


        // The price is formatted by DataUtils and followed by a space and the money unit flag.
        helper.setText(R.id.price, DataUtils.dataFormat(item.getPrice()) + " " + item.getMoneyUnitFlag());
        // A null or empty image list hides the whole image strip.
        if (item.getImgList() == null || item.getImgList().size() == 0) {
            helper.setGone(R.id.images, true);
        } else {
            helper.setGone(R.id.images, false);
            // All four slots are hidden first, so slots left visible by an earlier item are
            // cleared; then one slot is shown per image. For example, two images show image_1 and
            // image_2 only, and images after the fourth are never shown.
            helper.setGone(R.id.image_1, true);
            helper.setGone(R.id.image_2, true);
            helper.setGone(R.id.image_3, true);
            helper.setGone(R.id.image_4, true);
            if (item.getImgList().size() > 0) {
                helper.setGone(R.id.image_1, false);
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgList().get(0).getImgPath(), helper.getView(R.id.image_1));
            }
            if (item.getImgList().size() > 1) {
                helper.setGone(R.id.image_2, false);
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgList().get(1).getImgPath(), helper.getView(R.id.image_2));
            }
            if (item.getImgList().size() > 2) {
                helper.setGone(R.id.image_3, false);
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgList().get(2).getImgPath(), helper.getView(R.id.image_3));
            }
            if (item.getImgList().size() > 3) {
                helper.setGone(R.id.image_4, false);
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgList().get(3).getImgPath(), helper.getView(R.id.image_4));
            }
        }

        // Account types 2 and up show the enterprise name when it is non-empty; every other case
        // falls back to the pet name.
        if (item.getAccountType() >= 2 && !TextUtils.isEmpty(item.getEntName())) {
            helper.setText(R.id.name, item.getEntName());
        } else {
            helper.setText(R.id.name, item.getPetName());
        }
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), helper.getView(R.id.avatar));

    }
}
