// Stand-in for Huawei HMS push (com.huawei.hms), a device service missing here: an HMS call failed.
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
