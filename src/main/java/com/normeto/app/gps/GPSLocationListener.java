package com.normeto.app.gps;

import android.location.Location;
import android.os.Bundle;

/**
 * Status values passed to UpdateGPSProviderStatus are GPSProviderStatus constants.
 */
public interface GPSLocationListener {

	/**
	 * 更新位置
	 *
	 * @param location
	 */
	void UpdateLocation(Location location);

	/**
	 * 更新Status
	 *
	 * @param provider
	 * @param status
	 * @param extras
	 */
	void UpdateStatus(String provider, int status, Bundle extras);

	/**
	 * 更新Provider status
	 *
	 * @param status
	 */
	void UpdateGPSProviderStatus(int status);
}
