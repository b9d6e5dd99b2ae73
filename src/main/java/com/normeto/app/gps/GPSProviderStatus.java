/*
 * Integer codes that GPSLocation passes to GPSLocationListener.UpdateGPSProviderStatus; the values
 * are distinct but not ordered by meaning, for example GPS_AVAILABLE is 4 while GPS_OUT_OF_SERVICE
 * is 2.
 */
package com.normeto.app.gps;

public class GPSProviderStatus {

    /**
     * GPS状态为打开时
     */
    public static final int GPS_ENABLED = 0;

    /**
     * GPS状态为关闭时
     */
    public static final int GPS_DISABLED = 1;

    /**
     * GPS状态为可见时
     */
    public static final int GPS_AVAILABLE = 4;

    /**
     * GPS状态为线程服务区域外时
     */
    public static final int GPS_OUT_OF_SERVICE = 2;

    /**
     * GPS状态为暂停服务时
     */
    public static final int GPS_TEMPORARILY_UNAVAILABLE = 3;

}
