// Stand-in for Huawei HMS push (com.huawei.hms), a device service missing here: no push token can be had, as HMS is missing.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("HMS is not available");
    }
}
