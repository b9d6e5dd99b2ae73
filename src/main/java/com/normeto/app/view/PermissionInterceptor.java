/*
 * Throttles runtime permission requests per permission list: the time of the last real request is
 * kept in SharedPreferences under the list's string form, and a repeat within two days reports
 * results from the current grant state instead of asking again. Otherwise it records the time,
 * tells the CallBackListener and hands over to the library's default request. The denied and
 * granted hooks forward to the OnPermissionCallback when there is one.
 */
package com.normeto.app.view;

import android.app.Activity;
import android.content.SharedPreferences;

import com.normeto.app.listener.CallBackListener;

import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * 权限拦截器
 */

public class PermissionInterceptor implements IPermissionInterceptor {
    private CallBackListener mBackListener;
    private static final String SP_NAME_PERMISSION_REQUEST_TIME_RECORD = "permission_request_time_record";

    public PermissionInterceptor(CallBackListener listener) {
        mBackListener = listener;
    }

    @Override
    public void requestPermissions(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        final SharedPreferences sp = activity.getSharedPreferences(SP_NAME_PERMISSION_REQUEST_TIME_RECORD, 0);
        // The key is the list's string form, so the same permissions in another order count as a
        // different list.
        final String key = String.valueOf(allPermissions);
        // 获取权限上一次申请时间
        long lastRequestTime = sp.getLong(key, 0);
        // 1000 * 60 * 60 * 24 * 2 is 172,800,000 ms, two days, and fits in an int; a stored 0 for
        // a list never requested makes the difference far larger, so a first request goes through.
        if ((System.currentTimeMillis() - lastRequestTime) <= (1000 * 60 * 60 * 24 * 2)) {
            // 上一次申请权限的时间到现在不足两天
            ArrayList<String> callbackRequestPermissions = new ArrayList<>(allPermissions.size());

            // 检查没有授予的危险权限
            for (String permission : allPermissions) {
                if (!XXPermissions.isGranted(activity, permission)) { // 如果没有授予
                    callbackRequestPermissions.add(permission); // 添加到回调申请权限列表当中
                }
            }
            // 授予过的权限
            ArrayList<String> grantedPermissions = new ArrayList<>(allPermissions);
            grantedPermissions.removeAll(callbackRequestPermissions);
            // Permissions not yet granted are reported as denied with quick set to true.
            deniedPermissions(activity, allPermissions, callbackRequestPermissions,true,callback);

            // 当用户拒绝过某个权限，短时间内又申请该权限的时候申请该权限，先返回跳过
            if (!grantedPermissions.isEmpty()) {
                // 证明有权限之前已经授予过了，只需要授予之前授予过的危险权限中的部分危险权限
                grantedPermissions(activity, allPermissions, grantedPermissions, false, callback);
            }
            return;
        }
        // The time is stored before the request starts, so the two-day window counts from the
        // asking, not from the user's answer.
        sp.edit().putLong(key, System.currentTimeMillis()).apply();
        if (mBackListener != null) {
            // The listener hears about the request before the system request begins.
            mBackListener.success();
        }
        IPermissionInterceptor.super.requestPermissions(activity, allPermissions, callback);
    }

    @Override
    public void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean quick, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onDenied(deniedPermissions, quick);
    }

    @Override
    public void grantedPermissions(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedPermissions, all);
    }
}
