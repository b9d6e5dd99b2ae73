/*
 * Base for one persistence back end, which reports whether it is available and reads or writes one
 * string.
 */
package mid;

import android.content.Context;

public abstract class MidStore {
	public Context context = null;

	public MidStore(Context context) {
		this.context = context;
	}

	public abstract boolean isAvailable();

	public abstract String read();

	public abstract void write(String data);

}
