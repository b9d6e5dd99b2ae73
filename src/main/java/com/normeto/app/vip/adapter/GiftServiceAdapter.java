/*
 * Lists the gift services of a membership price option. Each row shows the category icon, the send
 * remark, and the send count placed into the number_copies_copies template.
 */
package com.normeto.app.vip.adapter;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.vip.model.VipInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 *
 *赠送服务
 */
public class GiftServiceAdapter extends BaseQuickAdapter<VipInfoBean.MemberPriceVOListDTO.MemberSendVOListDTO, BaseViewHolder> {


    public GiftServiceAdapter() {
        super(R.layout.item_gift_service);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VipInfoBean.MemberPriceVOListDTO.MemberSendVOListDTO item) {

        GlideUtil.setImageWithPicPlaceholder(getContext(),item.getCategoryIcon(), holder.getView(R.id.photoImg));
        // The count is formatted with String.format in the default locale.
        holder
                .setText(R.id.sendRemark,item.getSendRemark())
                .setText(R.id.sendNum, String.format(getContext().getString(R.string.number_copies_copies),item.getSendNum()));

    }
}
