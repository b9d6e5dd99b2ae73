package com.normeto.app.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.n_2;
import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.popup.PermissionHintPopup;
import com.normeto.app.view.PermissionInterceptor;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.c_2;

import java.util.List;

import rd.a_2;

import xc.s_2;

public class PermissionUtil {

    private static PermissionHintPopup mPermissionHintPopup;

    public static void checkPermission(Activity mContext, CallBackListener backListener) {
        s_2 permissionRequest = new s_2(mContext);
        permissionRequest.a("android.permission.READ_MEDIA_IMAGES");
        permissionRequest.c = new PermissionInterceptor(new CallBackListener() {
            @Override
            public void success() {
                int maxWidth = d_2.a();
                a_2.a_3 builder = new a_2.a_3(mContext);
                c_2 popupInfo = builder.a;
                popupInfo.t = true;
                popupInfo.s = true;
                popupInfo.q = maxWidth;
                BasePopupView popupView = new PermissionHintPopup(mContext, n_2.a(R.string.camera_title), n_2.a(R.string.camera_content));
                builder.a(popupView);
                mPermissionHintPopup = (PermissionHintPopup) popupView.show();
            }
        });
        permissionRequest.b(new xc.c_2() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (mPermissionHintPopup != null) {
                    mPermissionHintPopup.dismiss();
                }
                if (all) {
                    if (backListener != null) {
                        backListener.success();
                    }
                }

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtils.c(n_2.a(R.string.permission_hint));
                if (mPermissionHintPopup != null) {
                    mPermissionHintPopup.dismiss();
                }
            }
        });
    }
}
