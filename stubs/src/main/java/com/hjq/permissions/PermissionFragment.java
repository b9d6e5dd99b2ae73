// Stand-in for XXPermissions (com.hjq.permissions): a headless fragment that asks the system for the
// permissions and hands the answer to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {
    private List<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;

    static void request(Activity activity, List<String> permissions, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every permission goes to the system request, even special ones that XXPermissions sends
        // to a settings page instead.
        if (permissions != null) requestPermissions(permissions.toArray(new String[0]), 1024);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < names.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) granted.add(names[i]);
            else {
                denied.add(names[i]);
                never |= !shouldShowRequestPermissionRationale(names[i]);
            }
        }
        List<String> all = permissions;
        permissions = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!denied.isEmpty()) interceptor.deniedPermissions(activity, all, denied, never, callback);
        if (!granted.isEmpty()) interceptor.grantedPermissions(activity, all, granted, denied.isEmpty(), callback);
    }
}
