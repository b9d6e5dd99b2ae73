/*
 * Binds each purchase item to a single detail row layout, filling the same fields as the type 1
 * row of PurchaseAdapter. These are title, city, content, tag, release date, remaining days with a
 * near-expiry badge, quantity, price, up to four thumbnails, and the poster's name and avatar.
 * Holders are recycled, so each bind resets every view it toggles. It differs from PurchaseAdapter
 * in how a null day count and a null price are handled.
 */
package com.normeto.app.purchase.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.normeto.app.R;
import com.normeto.app.purchase.model.PurchaseBean;
import com.normeto.app.utils.DataUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public
class PurchaseItemAdapter extends BaseQuickAdapter<PurchaseBean.ResultListDTO, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder holder, PurchaseBean.ResultListDTO item) {

        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.address, item.getCityName())
                .setText(R.id.content, item.getContent())
                .setText(R.id.label, item.getTag())
                .setText(R.id.time, TimeUtils.getYMDByString(item.getReleaseTime()))
                .setGone(R.id.last_time_view, false);
        /*
         * 判断剩余天数再设置字段
         * */
        if (item.getValidDayNum() == null) {
            // With no day count, the hot badge is hidden and last_time is left untouched, so it
            // keeps the layout's text or the text from a previous bind.
            holder.setGone(R.id.hot, true);
        } else {
            holder.setText(R.id.last_time, " " + item.getValidDayNum().toString() + " ");
            // A count of 3 or less shows the badge. For example, 2 shows it and 5 hides it.
            if (item.getValidDayNum().intValue() <= 3) {
                holder.setGone(R.id.hot, false);
            } else {
                holder.setGone(R.id.hot, true);
            }
        }
        if (TextUtils.isEmpty(item.getTag())) {
            holder.setGone(R.id.label, true);
        } else {
            holder.setGone(R.id.label, false);
        }
        if (item.getNumber() != null) {
            holder.setText(R.id.number, "" + item.getNumber().intValue());
        } else {
            holder.setText(R.id.number, "");
        }
        // String.valueOf turns a null price into the text "null" before DataUtils.dataFormat
        // receives it, where calling toString directly would throw.
        holder.setText(R.id.price, DataUtils.dataFormat(String.valueOf(item.getPrice())) + " " + item.getMoneyUnitFlag());

        if (item.getImgList() == null || item.getImgList().size() == 0) {
            holder.setGone(R.id.images, true);
        } else {
            holder.setGone(R.id.images, false);
            // All four slots are reset to hidden, and the checks below reveal the first min(size,
            // 4) of them in order.
            holder.setGone(R.id.image_1, true);
            holder.setGone(R.id.image_2, true);
            holder.setGone(R.id.image_3, true);
            holder.setGone(R.id.image_4, true);
            if (item.getImgList().size() > 0) {
                holder.setGone(R.id.image_1, false);
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgList().get(0).getImgPath(), (ImageView) holder.getView(R.id.image_1));
            }
            if (item.getImgList().size() > 1) {
                holder.setGone(R.id.image_2, false);
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgList().get(1).getImgPath(), (ImageView) holder.getView(R.id.image_2));
            }
            if (item.getImgList().size() > 2) {
                holder.setGone(R.id.image_3, false);
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgList().get(2).getImgPath(), (ImageView) holder.getView(R.id.image_3));
            }
            if (item.getImgList().size() > 3) {
                holder.setGone(R.id.image_4, false);
                GlideUtil.setImageWithPicPlaceholder(getContext(), item.getImgList().get(3).getImgPath(), (ImageView) holder.getView(R.id.image_4));
            }
        }

        // accountType must be non-null for the unboxing. Types below 2, or rows without an
        // enterprise name, show petName; otherwise entName is shown.
        if (item.getAccountType().intValue() < 2 || TextUtils.isEmpty(item.getEntName())) {
            holder.setText(R.id.name, item.getPetName());
        } else {
            holder.setText(R.id.name, item.getEntName());
        }
        GlideUtil.setImageWithAvatarPlaceholder(getContext(), item.getAvatarPath(), (ImageView) holder.getView(R.id.avatar));
    }

    /**
     * There is one layout and no item types, so every row inflates item_purchase_details.
     */
    public PurchaseItemAdapter() {
        super(R.layout.item_purchase_details);
    }
}
