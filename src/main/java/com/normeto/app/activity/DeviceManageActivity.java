/*
 * Shows the signed-in user's plants in a list and lets the user take one off through a
 * confirmation popup. initView creates the adapter that initData and initListener both use, so
 * initView must run before either of them. initData fetches the plants for the current uid and
 * fills the adapter. The offLine button on a row opens an OfflineCenterPopup, and its callback
 * sends a delete for that row's plant, then drops the row locally once the server answers.
 */
package com.normeto.app.activity;

import android.view.View;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.DeviceManageAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.DeviceManageBean;
import com.normeto.app.popup.OfflineCenterPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import okhttp3.RequestBody;

public class DeviceManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initView and shared by the load in initData and the click handler in
     * initListener; it is null until initView runs.
     */
    private DeviceManageAdapter mDeviceManageAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_device_manage;
    }

    @Override
    public void initData() {
        // The first lambda builds the request body from the uid and calls the plant endpoint; the
        // second receives the parsed result.
        RequestUtil.request(mActivity, true, false, () -> {
                    RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.getUserPlant(LoginInfoUtil.getUid()));
                    return ApiUtils.getApiService().getUserPlant(params);
                },
                (BaseResult<? extends List<DeviceManageBean>> result) -> {
                    // The empty placeholder is set only when a response comes back, so it is not
                    // shown while the first load is still running.
                    mDeviceManageAdapter.setEmptyView(R.layout.layout_empty_view);
                    List<DeviceManageBean> customData = result.customData;
                    // A null payload leaves the list as it was; with no rows, the adapter shows
                    // the empty view set above.
                    if (customData != null) {
                        mDeviceManageAdapter.setList(customData);
                    }
                });
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mDeviceManageAdapter = new DeviceManageAdapter());
    }

    @Override
    public void initListener() {
        mDeviceManageAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // The item is read before the popup opens, so the later delete refers to this object
            // even if row positions shift in the meantime.
            DeviceManageBean deviceManageBean = mDeviceManageAdapter.getData().get(position);
            if (view.getId() == R.id.offLine) {
                com.lxj.xpopup.XPopup.Builder popupBuilder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                popupBuilder.dismissOnTouchOutside(true);
                BasePopupView basePopupView = new OfflineCenterPopup(mActivity);
                popupBuilder.asCustom(basePopupView);
                ((OfflineCenterPopup) basePopupView.show()).setCallBackListener(() -> RequestUtil.request(mActivity, false, false, () -> {
                    RequestBody params = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteUserPlant(LoginInfoUtil.getUid(), deviceManageBean.getPlant()));
                    return ApiUtils.getApiService().deleteUserPlant(params);
                }, (BaseResult<?> result) -> {
                    ToastUtils.showShort(result.message);
                    // The row is removed by the item captured when it was clicked, then
                    // the whole list is redrawn.
                    mDeviceManageAdapter.getData().remove(deviceManageBean);
                    mDeviceManageAdapter.notifyDataSetChanged();
                }));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // ViewModels made through the default factory get no creation extras from this activity.
        return CreationExtras.Empty.INSTANCE;
    }
}
