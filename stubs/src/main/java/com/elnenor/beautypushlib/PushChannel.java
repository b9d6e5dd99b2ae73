package com.elnenor.beautypushlib;

import android.content.Context;

/** Stand-in for a beautypushlib push channel: the vendor's push service is absent on this host. */
public class PushChannel {
    public final PushChannelType type;

    public PushChannel(PushChannelType type) {
        this.type = type;
    }

    public boolean isAvailable(Context context) {
        return false;
    }

    public void register(Context context) {
    }
}
