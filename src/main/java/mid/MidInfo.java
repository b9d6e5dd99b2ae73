/*
 * Holds one device identity record and turns it into a compact JSON string for storage.
 */
package mid;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtil;

public final class MidInfo {
	public String deviceId = null;
	public String macAddress = null;
	public String mid = "0";
	public long timestamp = 0;

	@Override
	public final String toString() {
		// The keys ui, mc and mid are added only when isNotEmpty accepts the value, and ts is
		// added in every case. On a JSON error, the keys put before the failure are still
		// returned.
		JSONObject json = new JSONObject();
		try {
			String uniqueId = deviceId;
			if (StringUtil.isNotEmpty(uniqueId)) {
				json.put("ui", uniqueId);
			}
			String mac = macAddress;
			if (StringUtil.isNotEmpty(mac)) {
				json.put("mc", mac);
			}

			String mt = mid;
			if (StringUtil.isNotEmpty(mt)) {
				json.put("mid", mt);
			}

			json.put("ts", timestamp);
		} catch (JSONException ex) {
			Log.w("MID", ex);
		}
		return json.toString();
	}
}
