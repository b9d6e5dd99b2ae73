/*
 * Keeps one process-wide push manager holding a notifier, a map of push providers keyed by channel
 * value, and a background flag. getInstance builds the single instance lazily with double-checked
 * locking. setPushEnabled switches Huawei HMS push and Xiaomi push together, on or off.
 * registerProvider fills the providers map, and updateBackgroundState records whether the app is
 * in the background.
 */
package com.elnenor.beautypushlib;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elnenor.beautypushlib.huaweipush.HWPushProvider;
import com.elnenor.beautypushlib.mipush.MiPushProvider;
import com.huawei.hms.push.HmsMessaging;
import com.xiaomi.mipush.sdk.MiPushClient;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.HashMap;

public final class PushManager {
    /**
     * Must be volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    public static volatile PushManager sInstance;
    public final PushNotifier notifier = new PushNotifier();
    /**
     * Keyed by PushChannelType.getValue(), holding at most one provider per channel.
     */
    public final HashMap<String, PushChannel> providers = new HashMap<>();
    public boolean background;

    public static PushManager getInstance() {
        if (sInstance == null) {
            synchronized (PushManager.class) {
                // Checked again under the lock because another thread may have built the instance
                // between the first check and the lock.
                if (sInstance == null) {
                    sInstance = new PushManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Both services are switched in one call. HMS reports its outcome later through the listener,
     * while the MiPushClient call returns no result here.
     */
    public static void setPushEnabled(Context context, boolean enabled) {
        if (enabled) {
            HmsMessaging.getInstance(context).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public final void onComplete(Task<Void> result) {
                    // Success and failure are both logged at error level under the "BeautyPush"
                    // tag, and the failure message comes from the task's exception.
                    if (result.isSuccessful()) {
                        Log.e("BeautyPush", "turnOnPush Complete");
                    } else {
                        Log.e("BeautyPush", "turnOnPush failed: ret=" + result.getException().getMessage());
                    }
                }
            });
            MiPushClient.enablePush(context);
            return;
        }
        HmsMessaging.getInstance(context).turnOffPush().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public final void onComplete(Task<Void> result) {
                if (result.isSuccessful()) {
                    Log.e("BeautyPush", "turnOffPush Complete");
                } else {
                    Log.e("BeautyPush", "turnOffPush failed: ret=" + result.getException().getMessage());
                }
            }
        });
        MiPushClient.disablePush(context);
    }

    /**
     * Only mi and huawei register a provider; any other channel is ignored. The first provider
     * stored for a key wins, so repeat calls leave it in place even though a new provider is still
     * built.
     */
    public final void registerProvider(PushChannelType pushChannelType) {
        HashMap<String, PushChannel> hashMap = this.providers;
        String value = null;
        if (pushChannelType == PushChannelType.mi) {
            value = PushChannelType.mi.getValue();
            MiPushProvider miPushProvider = new MiPushProvider();
            if (!hashMap.containsKey(value)) {
                hashMap.put(value, miPushProvider);
                return;
            }
            return;
        }
        if (pushChannelType != PushChannelType.huawei) {
            return;
        }
        value = PushChannelType.huawei.getValue();
        HWPushProvider hWPushProvider = new HWPushProvider();
        if (hashMap.containsKey(value)) {
            return;
        }
        hashMap.put(value, hWPushProvider);
    }

    /**
     * Only the flag is stored; the activity argument is not used.
     */
    public final void updateBackgroundState(Activity activity, boolean background) {
        this.background = background;
    }
}
