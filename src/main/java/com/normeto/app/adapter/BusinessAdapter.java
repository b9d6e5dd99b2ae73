/*
 * Binds a member's corporate rights to item_member_business rows. The rights name, service
 * description and communication mode are shown as text, and the enabled state appears as a
 * localized yes or no.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.model.VipChildNodeBean;

public class BusinessAdapter extends BaseQuickAdapter<VipChildNodeBean.MemberCorporateRightsVOListDTO, BaseViewHolder> {

    public BusinessAdapter() {
        super(R.layout.item_member_business);
    }

    @Override
    public void convert(BaseViewHolder holder, VipChildNodeBean.MemberCorporateRightsVOListDTO item) {
        holder.setText(R.id.business_moduleName, item.getRightsName())
                .setText(R.id.business_hasCheckInfo, item.getServiceDesc())
                .setText(R.id.business_releaseNumName, item.getCommunicationModeName());
        // Only the exact string "1" counts as enabled; null, "0" or anything else shows no.
        // Putting the literal first means a null value never causes a dereference.
        if ("1".equals(item.getIsEnabled())) {
            holder.setText(R.id.business_readingRatio, getContext().getString(R.string.yes));
        } else {
            holder.setText(R.id.business_readingRatio, getContext().getString(R.string.no));
        }
    }

}
