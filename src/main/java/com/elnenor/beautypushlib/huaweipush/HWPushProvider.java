/*
 * Huawei push channel that counts as supported only when the manufacturer is Huawei and Huawei
 * Mobile Services report available. Registration runs on a new thread, which turns push on and
 * reads the app id from the AppGallery Connect options. It then requests an HCM token for that app
 * id. A non-empty token is wrapped with the huawei channel value and handed to the shared
 * notifier's listener; otherwise nothing is reported.
 */
package com.elnenor.beautypushlib.huaweipush;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;

import com.elnenor.beautypushlib.PushChannel;
import com.elnenor.beautypushlib.PushChannelType;
import com.elnenor.beautypushlib.PushManager;
import com.elnenor.beautypushlib.PushNotifier;
import com.elnenor.beautypushlib.PushRegisterResult;

public class HWPushProvider extends PushChannel {
    /**
     * Captured once from the PushManager singleton when this provider is constructed, so later
     * replacement of that notifier is not seen here.
     */
    public final PushNotifier pushClient = PushManager.getInstance().notifier;

    @Override
    public final boolean isSupported(Context context) {
        String brand = Build.MANUFACTURER.toLowerCase();
        if (!brand.equals("huawei")) {
            return false;
        }
        // Check if Huawei push is available
        return HuaweiMobileServicesUtil
                .isHuaweiMobileServicesAvailable(context) == 0;
    }

    @Override
    public final void register(Context context) {
        // Token retrieval blocks, so it runs on a background thread
        new Thread() {
            @Override
            public void run() {
                String token = null;
                try {
                    HmsMessaging.getInstance(context).turnOnPush()
                            .addOnCompleteListener(task -> { });

                    //get token
                    String appId = AGConnectInstance.getInstance().getOptions().getString("client/app_id");
                    token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");

                } catch (ApiException e) {
                    e.printStackTrace();
                }
                // An ApiException leaves token null, so this check skips the listener and no
                // registration result is reported.
                if (!TextUtils.isEmpty(token)) {
                    PushRegisterResult registerResult = new PushRegisterResult(
                            PushChannelType.huawei.getValue(), token);
                    // Runs on the background thread, so the listener is called off the main
                    // thread.
                    pushClient.listener.onRegisterSucceed(registerResult);
                }
            }
        }.start();

    }
}
