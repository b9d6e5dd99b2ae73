/*
 * Abstract base for one push integration, pairing a device check with its registration call.
 */
package com.elnenor.beautypushlib;

import android.content.Context;

/** A vendor's push channel: whether it can run on this device, and its registration. */
public abstract class PushChannel {
    public abstract boolean isSupported(Context context);

    public abstract void register(Context context);
}
