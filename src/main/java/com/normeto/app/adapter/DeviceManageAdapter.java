/*
 * Binds each DeviceManageBean to a row showing its platform and login time, and sends taps on the
 * offline button to the child-click listener the screen sets on this adapter.
 */
package com.normeto.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normeto.app.R;
import com.normeto.app.model.DeviceManageBean;

/**
 * Row of the logged-in devices: the platform, when it logged in, and the button that takes it
 * offline.
 */
public class DeviceManageAdapter extends BaseQuickAdapter<DeviceManageBean, BaseViewHolder> {

    public DeviceManageAdapter() {
        super(R.layout.item_device_manage);
        addChildClickViewIds(R.id.offLine);
    }

    @Override
    public void convert(BaseViewHolder holder, DeviceManageBean item) {
        holder.setText(R.id.tv_plant, item.getPlant());
        // The login time is shown exactly as the bean holds it, with no formatting.
        holder.setText(R.id.tv_time, item.getGmtCreate());
    }
}
