package android.support.v4.media;

import android.app.Activity;

/** A validation toast, as util.TextUtil.showToast. */
public class b_2 {

    public static void i(Activity self, int resId, Activity ctx, int duration) {
        util.TextUtil.showToast(self, resId, ctx, duration);
    }
}
