// Stand-in for Huawei HMS push (com.huawei.hms), a device service missing here: reports HMS as missing (SERVICE_MISSING, 1), so no HMS channel is chosen.
package com.huawei.hms.api;

import android.content.Context;

public final class HuaweiMobileServicesUtil {
    public static int isHuaweiMobileServicesAvailable(Context context) {
        return 1;
    }
}
