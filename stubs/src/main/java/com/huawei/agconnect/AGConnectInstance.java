// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect), a device service missing here: the app ships no agconnect-services.json.
package com.huawei.agconnect;

public class AGConnectInstance {
    private static final AGConnectInstance INSTANCE = new AGConnectInstance();

    public static AGConnectInstance getInstance() {
        return INSTANCE;
    }

    public AGConnectOptions getOptions() {
        return new AGConnectOptions();
    }
}
