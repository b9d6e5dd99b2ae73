/*
 * Handles item clicks in the detail screen's more menu: any item sends extendReceipt for the
 * activity's current order, with side flag 1 unless selectType is 1, which sends 2, then reloads
 * on "200" or toasts the message.
 */
package com.normeto.app.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import okhttp3.RequestBody;

/**
 * Reads the activity's package-private inKindOrderDetailBean and selectType directly, so it must
 * stay in the same package.
 */
class IdleOrderMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final IdleOrderDetailActivity activity;

    public IdleOrderMenuClickListener(IdleOrderDetailActivity idleOrderDetailActivity) {
        this.activity = idleOrderDetailActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        RequestUtil.request(this.activity, false, false, () -> {
            RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtils.extendReceipt(activity.inKindOrderDetailBean.getOrderId(), LoginInfoUtil.getUid(), activity.selectType != 1 ? 1 : 2));
            return ApiUtils.getApiService().extendReceipt(hashMapParam);
        }, baseResult -> {
            if (!baseResult.code.equals("200")) {
                ToastUtils.showShort(baseResult.message);
            } else {
                activity.initData();
            }
        });
        // Returning true marks the menu click as handled.
        return true;
    }
}
