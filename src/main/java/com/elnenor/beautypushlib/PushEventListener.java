/*
 * Callback interface: registration reports a PushRegisterResult or a new token, and messages
 * arrive as PushMessage beans for arrival, click and pass-through.
 */
package com.elnenor.beautypushlib;

import com.elnenor.beautypushlib.bean.PushMessage;

/** Listener of registration and message events. */
public interface PushEventListener {
    void onRegisterSucceed(PushRegisterResult result);

    void onDeviceNewToken(String token);

    void onNotificationMessageArrived(PushMessage pushMessage);

    void onNotificationMessageClicked(PushMessage pushMessage);

    void onPassThroughMessageArrived(PushMessage pushMessage);
}
