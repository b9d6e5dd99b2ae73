package com.elnenor.beautypushlib;

import android.app.Activity;

import java.util.HashMap;

/**
 * Stand-in for the app's own push library (beautypushlib, not in the tree), a device service: it keeps the added
 * channels and the listener; no push service runs on this host, so no token ever arrives.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final HashMap<String, PushChannel> channels = new HashMap<>();
    public final Config config = new Config();
    public boolean background;

    public static class Config {
        public PushEventListener listener;
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void addChannel(PushChannelType type) {
        channels.put(type.getValue(), new PushChannel(type));
    }

    public HashMap<String, PushChannel> getAllChannel() {
        return channels;
    }

    public void updateBackgroundState(Activity activity, boolean background) {
        this.background = background;
    }
}
