/*
 * Keeps a device identity record (mid, device id, MAC address and timestamp) in three MidStore
 * back ends. readStoredInfo decrypts each available store in a fixed order and returns the first
 * record whose mid passes isValidMid, or else a fresh default record. updateMid starts from that
 * record and sets the new mid. It fills in the device id and MAC address only when they are
 * missing and the matching permission is granted, then stamps the time. Last, it encrypts and
 * Base64-encodes the JSON and writes it to every available store.
 */
package mid;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.CryptoUtil;
import util.StringUtil;

public final class MidManager {

	public Context appContext = null;
	/**
	 * Keys 1, 2 and 4 map to the stores, and readStoredInfo uses the same keys as its lookup
	 * order.
	 */
	public HashMap stores = null;

	public static MidManager instance = null;

	public MidManager(Context context) {
		appContext = context.getApplicationContext();
		stores = new HashMap(3);
		stores.put(1, new JobGate(context));
		stores.put(2, new SecondaryMidStore(context));
		stores.put(4, new SharedPrefsMidStore(context));
	}

	public final void updateMid(String newMid) {
		MidInfo midInfo = readStoredInfo();
		midInfo.mid = newMid;

		// add deviceId
		boolean isDeviceIdValid = StringUtil.isNotEmpty(midInfo.deviceId);
		// An id that is already stored is reused. A missing permission, a null id or any thrown
		// error leaves an empty string, which fails isNotEmpty, so the next update tries again.
		if (!isDeviceIdValid) {
			try {
				if (StringUtil.hasPermission(appContext, "android.permission.READ_PHONE_STATE")) {
					TelephonyManager tm = (TelephonyManager) appContext.getSystemService("phone");
					String deviceId = tm.getDeviceId();
					if (deviceId == null) {
						deviceId = "";
					}
					midInfo.deviceId = deviceId;
				} else {
					Log.i("MID", "Could not get permission of android.permission.READ_PHONE_STATE");
					midInfo.deviceId = "";
				}
			} catch (Throwable e) {
				Log.w("MID", e);
				midInfo.deviceId = "";
			}
		}

		// add macAddress
		boolean isMacAddressValid = StringUtil.isNotEmpty(midInfo.macAddress);
		if (!isMacAddressValid) {
			boolean hasPermission = StringUtil.hasPermission(appContext, "android.permission.ACCESS_WIFI_STATE");
			if (hasPermission) {
				try {
					WifiManager wifiManager = (WifiManager) appContext.getSystemService("wifi");
					if (wifiManager != null) {
						WifiInfo wifiInfo = wifiManager.getConnectionInfo();
						String macAddress = wifiInfo.getMacAddress();
						midInfo.macAddress = macAddress;
					} else {
						midInfo.macAddress = "";
					}
				} catch (Exception e) {
					Log.i("MID", "get wifi address error" + e);
					midInfo.macAddress = "";
				}

			} else {
				Log.i("MID", "Could not get permission of android.permission.ACCESS_WIFI_STATE");
				midInfo.macAddress = "";
			}
		}

		midInfo.timestamp = System.currentTimeMillis();

		Iterator iter = stores.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			MidStore store = (MidStore) entry.getValue();
			// The JSON is built afresh for each store, so one store's encrypted string is never
			// encrypted again for the next store.
			String data = midInfo.toString();
			if (store.isAvailable()) {
				// Encrypt and Base64-encode before persisting
				if (data != null) {
					try {
						byte[] encoded = Base64.encode(CryptoUtil.encrypt(data.getBytes("UTF-8")), Base64.DEFAULT);
						// Base64.DEFAULT breaks lines every 76 characters. Trimming and stripping
						// tabs, newlines and carriage returns yields a single-line value.
						data = new String(encoded, "UTF-8").trim().replace("\t", "").replace("\n", "").replace("\r", "");
					} catch (Throwable e) {
						Log.e("MID", "decode error", e);
					}
				}
				store.write(data);
			}
		}
	}

	public final MidInfo readStoredInfo() {

		MidInfo midInfo = null;
		// Stores are consulted in this order; the first one holding a valid mid wins
		final int[] storeOrder = {1, 2, 4};
		if (storeOrder != null) {
			for (int index : storeOrder) {
				MidStore store = (MidStore) stores.get(index);
				String storeInfo = null;
				if (store != null) {
					// A store that is unavailable or missing counts as empty. Whatever read
					// returns goes through StringUtil.decrypt before JSON parsing.
					storeInfo = store.isAvailable() ? StringUtil.decrypt(store.read()) : null;
				}

				if (storeInfo != null) {
					// A record is created even for empty decrypted text and keeps its defaults.
					// After a JSON error it keeps any fields parsed before the failure.
					midInfo = new MidInfo();
					if (StringUtil.isNotEmpty(storeInfo)) {
						JSONObject midJSON = null;
						try {
							midJSON = new JSONObject(storeInfo);
							if (!midJSON.isNull("ui")) {
								midInfo.deviceId = midJSON.getString("ui");
							}

							if (!midJSON.isNull("mc")) {
								midInfo.macAddress = midJSON.getString("mc");
							}

							if (!midJSON.isNull("mid")) {
								midInfo.mid = midJSON.getString("mid");
							}

							if (!midJSON.isNull("ts")) {
								midInfo.timestamp = midJSON.getLong("ts");
							}
						} catch (JSONException e) {
							Log.w("MID", e);
						}
					}
				}

				// A record whose mid fails isValidMid does not end the search, and later stores
				// are still tried.
				if (midInfo != null && StringUtil.isValidMid(midInfo.mid)) {
					return midInfo;
				}
			}
		}

		// When no store yields a valid mid, this returns a default record with mid "0" and
		// timestamp 0, so callers never get null.
		midInfo = new MidInfo();
		return midInfo;
	}

}
