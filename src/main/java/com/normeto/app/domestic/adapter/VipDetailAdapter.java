/*
 * Lists what a VIP price option sends. Each row shows the send remark and the total_points label
 * followed by the count.
 */
package com.normeto.app.domestic.adapter;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.VipChildNodeBean;

public class VipDetailAdapter extends BaseQuickAdapter<VipChildNodeBean.MemberPriceVOListDTO.MemberSendVOListDTO, BaseViewHolder> {
    public VipDetailAdapter() {
        super(R.layout.item_vip_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, VipChildNodeBean.MemberPriceVOListDTO.MemberSendVOListDTO item) {
        helper.setText(R.id.title, item.getSendRemark());
        // Label and count are joined directly, so a count of 500 is appended right after the
        // label.
        helper.setText(R.id.total, getContext().getString(R.string.total_points) + item.getSendNum());
    }
}
