// Stand-in for XXPermissions (com.hjq.permissions): the hooks around a request; by default the request goes to
// the system through PermissionFragment and the results go straight to the callback.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    default void requestPermissions(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.request(activity, allPermissions, this, callback);
    }

    default void grantedPermissions(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback) {
        if (callback != null) callback.onGranted(grantedPermissions, all);
    }

    default void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {
        if (callback != null) callback.onDenied(deniedPermissions, never);
    }
}
