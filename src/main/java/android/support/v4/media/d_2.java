package android.support.v4.media;

import android.app.Activity;

import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.RequestParamsUtils;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import okhttp3.RequestBody;

/** The release-check body of a module for the logged-in user, and validation toasts. */
public class d_2 {

    public static RequestBody f(int moduleId) {
        return BaseRequestParams.hashMapParam(RequestParamsUtils.checkRelease(moduleId, LoginInfoUtil.getUid()));
    }

    public static void h(Activity self, int resId, Activity ctx, int duration) {
        util.TextUtil.showToast(self, resId, ctx, duration);
    }
}
