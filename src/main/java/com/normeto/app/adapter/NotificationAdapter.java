/*
 * Binds push-notification settings rows, each showing a setting name and a switch that reflects
 * its flag.
 */
package com.normeto.app.adapter;

import android.widget.Switch;

import com.normeto.app.R;
import com.normeto.app.model.NotificationBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class NotificationAdapter extends BaseQuickAdapter<NotificationBean.UserMsgPushConfigListDTO, BaseViewHolder> {
    public NotificationAdapter() {
        super(R.layout.item_notification_item);
        // Registers the switch so that taps on it reach the adapter's child-click listener rather
        // than being handled in this class.
        addChildClickViewIds(R.id.st_hot);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, NotificationBean.UserMsgPushConfigListDTO item) {
        baseViewHolder.setText(R.id.content, item.getName());
        Switch st_hot = (Switch) baseViewHolder.getView(R.id.st_hot);
        // The switch is checked only when configFlag is 1; any other value shows it off.
        st_hot.setChecked(item.getConfigFlag() == 1);
    }
}
