/*
 * Delegates both methods to the MiPush client: support comes from shouldUseMIUIPush, and register
 * calls registerPush with null app id and key. Both methods are final, so a subclass cannot change
 * them.
 */
package com.elnenor.beautypushlib.mipush;

import android.content.Context;

import com.elnenor.beautypushlib.PushChannel;
import com.xiaomi.mipush.sdk.MiPushClient;

/** The Xiaomi channel: the fallback that registers when no other channel is supported. */
public class MiPushProvider extends PushChannel {
    @Override
    public final boolean isSupported(Context context) {
        return MiPushClient.shouldUseMIUIPush(context);
    }

    @Override
    public final void register(Context context) {
        MiPushClient.registerPush(context, null, null);
    }
}
