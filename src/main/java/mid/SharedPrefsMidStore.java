/*
 * Saves the mid string in the app's default shared preferences under one fixed key. Reads and
 * writes are synchronized on the instance.
 */
package mid;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import util.StringUtil;

public final class SharedPrefsMidStore extends MidStore {
	public SharedPrefsMidStore(Context context) {
		super(context);
	}

	@Override
	public final boolean isAvailable() {
		// It reports itself available unconditionally, so MidManager writes to it on every update.
		return true;
	}

	@Override
	public final String read() {
		synchronized (this) {
			Log.i("MID", "read mid from sharedPreferences");
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// Returns null when the key has never been written.
			return prefs.getString(StringUtil.decrypt("4kU71lN96TJUomD1vOU9lgj9Tw=="), null);
		}
	}

	@Override
	public final void write(String data) {
		synchronized (this) {
			Log.i("MID", "write mid to sharedPreferences");
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(StringUtil.decrypt("4kU71lN96TJUomD1vOU9lgj9Tw=="), data);
			// commit writes synchronously, so the value is stored before write returns.
			editor.commit();
		}
	}

}
