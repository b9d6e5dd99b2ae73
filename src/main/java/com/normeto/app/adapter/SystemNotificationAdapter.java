/*
 * Binds each system notification entry to a single-layout row, showing its title as the content
 * text and its creation time string as given.
 */
package com.normeto.app.adapter;

import com.normeto.app.R;
import com.normeto.app.model.SystemNotificationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SystemNotificationAdapter extends BaseQuickAdapter<SystemNotificationBean.PageBreakListDTO, BaseViewHolder> {
    public SystemNotificationAdapter() {
        super(R.layout.item_notification);
    }

    @Override
    public void convert(BaseViewHolder helper, SystemNotificationBean.PageBreakListDTO item) {
        helper.setText(R.id.content,item.getTitle());
        // The time string is shown as is, with no parsing.
        helper.setText(R.id.time,item.getGmtCreate());
    }
}
