/*
 * Fills one row per corporate right with its name, service description and communication mode
 * name. A yes/no cell is set from the right's enabled flag.
 */
package com.normeto.app.vip.adapter;

import androidx.annotation.NonNull;

import com.normeto.app.R;
import com.normeto.app.vip.model.VipInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 *
 * 会员 企业权益
 */
public class BusinessRightsAdapter extends BaseQuickAdapter<VipInfoBean.MemberCorporateRightsVOListDTO, BaseViewHolder> {


    public BusinessRightsAdapter() {
        super(R.layout.item_member_business);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VipInfoBean.MemberCorporateRightsVOListDTO item) {
        holder
            .setText(R.id.business_moduleName, item.getRightsName())
            .setText(R.id.business_hasCheckInfo, item.getServiceDesc())
            .setText(R.id.business_releaseNumName, item.getCommunicationModeName());

        // Only the exact string "1" shows yes; null, "0" or any other value shows no. Putting the
        // constant first keeps a null flag from throwing.
        if("1".equals(item.getIsEnabled())){
            holder.setText(R.id.business_readingRatio, getContext().getString(R.string.yes));
        }else {
            holder.setText(R.id.business_readingRatio, getContext().getString(R.string.no));
        }
    }
}
