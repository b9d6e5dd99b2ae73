// Stand-in for Huawei HMS push (com.huawei.hms), a device service missing here: turning push on or off fails, as HMS is missing.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {
    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return new Task<>(new ApiException("HMS is not available"));
    }

    public Task<Void> turnOffPush() {
        return new Task<>(new ApiException("HMS is not available"));
    }
}
