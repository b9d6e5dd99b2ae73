/*
 * Binds saved address entries into item_idle_address_menu rows, showing name, phone with its code,
 * address detail, a one-character initial badge and a default marker. Taps on the four registered
 * child views go to whatever child-click listener the owning screen sets on the adapter.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.model.IdleAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public final class IdleAddressAdapter extends BaseQuickAdapter<IdleAddressBean, BaseViewHolder> {

    public IdleAddressAdapter(List<IdleAddressBean> data) {
        super(R.layout.item_idle_address_menu, data);
        addChildClickViewIds(R.id.set_moren);
        addChildClickViewIds(R.id.edit);
        addChildClickViewIds(R.id.delete);
        addChildClickViewIds(R.id.item_idle_address);

    }


    @Override
    public void convert(BaseViewHolder holder, IdleAddressBean item) {
        // The divider is hidden on the first row only, and the else branch restores it because a
        // recycled holder may come from position 0.
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.under_line, true);
        } else {
            holder.setGone(R.id.under_line, false);
        }
        String userName = item.getUserName();
        String substring;
        // Whitespace-only names skip the badge, so substring(0, 1) never runs on an empty trimmed
        // string; for example, "  Ana" gives "A".
        if (userName.trim().length() > 0) {
            String userName2 = item.getUserName();
            substring = userName2.trim().substring(0, 1);
            holder.setText(R.id.head_name, substring);
        }
        holder.setText(R.id.name, item.getUserName())
                .setText(R.id.tel, item.getPhoneCode() + " - " + item.getPhone())
                .setText(R.id.content, item.getAddressDetail());
        Integer isDefault = item.getIsDefault();
        // The marker shows only when isDefault equals 1. A null or any other value hides it.
        holder.setGone(R.id.moren, !(isDefault != null && isDefault == 1));
    }

}
