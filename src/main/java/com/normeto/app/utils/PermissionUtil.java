/*
 * Requests READ_MEDIA_IMAGES through XXPermissions and shows an explanatory popup while the
 * request is in progress. When PermissionInterceptor reports success, a PermissionHintPopup is
 * built under the status bar and kept in a static field. The granted and denied callbacks both
 * dismiss that popup, and backListener fires only when every requested permission was granted.
 */
package com.normeto.app.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.popup.PermissionHintPopup;
import com.normeto.app.view.PermissionInterceptor;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import com.lxj.xpopup.XPopup;

import com.hjq.permissions.XXPermissions;

public class PermissionUtil {

    /**
     * Static and never cleared after dismissal, so it keeps referring to the last popup shown
     * across calls.
     */
    private static PermissionHintPopup mPermissionHintPopup;

    public static void checkPermission(Activity mContext, CallBackListener backListener) {
        XXPermissions permissionRequest = XXPermissions.with(mContext);
        permissionRequest.permission("android.permission.READ_MEDIA_IMAGES");
        permissionRequest.interceptor(new PermissionInterceptor(new CallBackListener() {
            @Override
            public void success() {
                int maxWidth = BarUtils.getStatusBarHeight();
                // The hint sits just below the status bar.
                XPopup.Builder builder = new XPopup.Builder(mContext).isDestroyOnDismiss(true).offsetY(maxWidth);
                BasePopupView popupView = new PermissionHintPopup(mContext, StringUtils.getString(R.string.camera_title), StringUtils.getString(R.string.camera_content));
                builder.asCustom(popupView);
                mPermissionHintPopup = (PermissionHintPopup) popupView.show();
            }
        }));
        permissionRequest.request(new com.hjq.permissions.OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (mPermissionHintPopup != null) {
                    mPermissionHintPopup.dismiss();
                }
                // A partial grant still dismisses the hint but skips backListener.
                if (all) {
                    if (backListener != null) {
                        backListener.success();
                    }
                }

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The never flag is not checked, so every denial shows the same toast.
                ToastUtils.showShort(StringUtils.getString(R.string.permission_hint));
                if (mPermissionHintPopup != null) {
                    mPermissionHintPopup.dismiss();
                }
            }
        });
    }
}
