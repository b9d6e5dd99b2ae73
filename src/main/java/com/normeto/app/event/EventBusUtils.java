/*
 * Thin calls on the process-wide default EventBus, so every poster and subscriber share one bus.
 */
package com.normeto.app.event;

import org.greenrobot.eventbus.EventBus;

/** The app's use of the default EventBus. */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // Checks first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public static void unRegister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendObject(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void sendMessage(String message) {
        // Posts a bare String, so only subscribers that take a String receive it.
        EventBus.getDefault().post(message);
    }
}
