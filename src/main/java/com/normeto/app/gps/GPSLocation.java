/*
 * Adapts the platform LocationListener to the app's GPSLocationListener. Location fixes pass
 * through unchanged, provider on/off events become GPSProviderStatus codes, and status changes are
 * reported raw and, when recognised, also as a code.
 */
package com.normeto.app.gps;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

public class GPSLocation implements LocationListener {

	private GPSLocationListener mGpsLocationListener;

	public GPSLocation(GPSLocationListener gpsLocationListener)
	{
		this.mGpsLocationListener = gpsLocationListener;
	}

	/**
	 * 位置监听
	 */
	@Override
	public void onLocationChanged(Location location) {
		// Null is dropped because GPSLocationManager.start calls this directly with a last-known
		// fix that may be null.
		if(null != location){
			mGpsLocationListener.UpdateLocation(location);
		}
	}

	/**
	 * Provider被 用户关闭
	 */
	@Override
	public void onProviderDisabled(final String provider) {
		mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_DISABLED);
	}

	/**
	 * Provider被 用户打开
	 */
	@Override
	public void onProviderEnabled(final String provider) {
		mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_ENABLED);
	}

	/**
	 * Provider状态变化时
	 */
	@Override
	public void onStatusChanged(final String provider, final int status, Bundle extras) {
		// The raw values are forwarded first; only the three known LocationProvider constants also
		// produce a GPSProviderStatus code, and any other status produces none.
		mGpsLocationListener.UpdateStatus(provider, status, extras);
		switch (status) {
			case LocationProvider.AVAILABLE:
				//GPS状态为可见时
				mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_AVAILABLE);
				break;
			case LocationProvider.OUT_OF_SERVICE:
				//GPS状态为线程服务区域外时
				mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_OUT_OF_SERVICE);
				break;
			case LocationProvider.TEMPORARILY_UNAVAILABLE:
				//GPS状态为暂停服务时
				mGpsLocationListener.UpdateGPSProviderStatus(GPSProviderStatus.GPS_TEMPORARILY_UNAVAILABLE);
				break;
			default:
				break;
		}
	}
}
