/*
 * Lists the items sent with a membership price, one item_vip_detail row each, showing the send
 * remark and a total-points line.
 */
package com.normeto.app.adapter;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.normeto.app.model.VipChildNodeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VipDetailAdapter extends BaseQuickAdapter<VipChildNodeBean.MemberPriceVOListDTO.MemberSendVOListDTO, BaseViewHolder> {

    public VipDetailAdapter() {
        super(R.layout.item_vip_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, VipChildNodeBean.MemberPriceVOListDTO.MemberSendVOListDTO memberSendVOListDTO) {
        baseViewHolder.setText(R.id.title, memberSendVOListDTO.getSendRemark());
        // The points label resource is followed directly by the number with no separator added
        // here, so a sendNum of 50 appears as the label and then 50.
        baseViewHolder.setText(R.id.total, getContext().getString(R.string.total_points) + memberSendVOListDTO.getSendNum());
    }
}
