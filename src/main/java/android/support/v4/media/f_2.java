package android.support.v4.media;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

/** Opening a screen with one string extra, and whether a SPUtils value is empty. */
public class f_2 {

    public static void k(String key, String value, Class<? extends Activity> clazz) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        ActivityUtils.startActivity(bundle, clazz);
    }

    public static boolean l(String key, String def) {
        return TextUtils.isEmpty(SPUtils.getInstance().getString(key, def));
    }
}
