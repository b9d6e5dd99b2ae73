// Stand-in for XXPermissions (com.hjq.permissions): checks the permissions against the system and, where one
// is missing, lets the interceptor ask for them.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() { };

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String... permissions) {
        // Each name is checked only with ContextCompat.checkSelfPermission in this stub, unlike
        // XXPermissions, which checks special permissions such as SYSTEM_ALERT_WINDOW or
        // MANAGE_EXTERNAL_STORAGE in its own way.
        for (String p : permissions) if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        Activity activity = (Activity) c;
        if (isGranted(context, permissions.toArray(new String[0]))) interceptor.grantedPermissions(activity, permissions, permissions, true, callback);
        else interceptor.requestPermissions(activity, permissions, callback);
    }
}
