// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk), a device service missing here: MIUI push is absent, so no registration is made and no token arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static boolean shouldUseMIUIPush(Context context) {
        // This stub always returns false, even on MIUI devices where MiPush's own check would
        // pass.
        return false;
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void enablePush(Context context) {
    }

    public static void disablePush(Context context) {
    }
}
