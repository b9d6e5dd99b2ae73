// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect), a device service missing here: no configuration value is set.
package com.huawei.agconnect;

public class AGConnectOptions {
    public String getString(String path) {
        return null;
    }
}
