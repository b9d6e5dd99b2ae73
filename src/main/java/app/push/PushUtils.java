package app.push;

import app.codec.ByteCodec;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.crypto.CryptoConstants;

import push.awake.NotifyInfo;
import push.awake.PushMessage;

import java.util.ArrayList;
import java.util.List;

import app.handler.PushHandler;

import app.log.Logger;

import app.key.KeyFactory;

public final class PushUtils implements PushHandler {

    public static int isEqual(int i, int j) {
        return (~(i ^ j) & (i ^ j) - 1) >>> 63;
    }

    public static int isGreaterThan(int i, int j) {
        return (int)((long)j - (long)i >>> 63);
    }

    public static int isLessThan(int i, int j) {
        return (int)((long)i - (long)j >>> 63);
    }

    public static com.xiaomi.mipush.sdk.MiPushCommandMessage buildCommandMessage(String command, List arguments, long resultCode, String reason, String category, ArrayList autoMarkPkgs) {
        com.xiaomi.mipush.sdk.MiPushCommandMessage mipushcommandmessage = new com.xiaomi.mipush.sdk.MiPushCommandMessage();
        mipushcommandmessage.setCommand(command);
        mipushcommandmessage.setCommandArguments(arguments);
        mipushcommandmessage.setResultCode(resultCode);
        mipushcommandmessage.setReason(reason);
        mipushcommandmessage.setCategory(category);
        mipushcommandmessage.setAutoMarkPkgs(autoMarkPkgs);
        return mipushcommandmessage;
    }

    public static com.xiaomi.mipush.sdk.MiPushMessage buildPushMessage(PushMessage pushmessage, NotifyInfo notifyinfo, boolean notified) {
        com.xiaomi.mipush.sdk.MiPushMessage mipushmessage = new com.xiaomi.mipush.sdk.MiPushMessage();
        mipushmessage.setMessageId(pushmessage.c);
        if(!TextUtils.isEmpty(pushmessage.g)) {
            mipushmessage.setMessageType(1);
            mipushmessage.setAlias(pushmessage.g);
        } else
        if(!TextUtils.isEmpty(pushmessage.f)) {
            mipushmessage.setMessageType(2);
            mipushmessage.setTopic(pushmessage.f);
        } else
        if(!TextUtils.isEmpty(pushmessage.l)) {
            mipushmessage.setMessageType(3);
            mipushmessage.setUserAccount(pushmessage.l);
        } else {
            mipushmessage.setMessageType(0);
        }
        mipushmessage.setCategory(pushmessage.k);
        com.xiaomi.mipush.sdk.MiPushMessage mipushmessage1;
        if(pushmessage.h != null)
            mipushmessage.setContent(pushmessage.h.d);
        mipushmessage1 = mipushmessage;
        if(notifyinfo != null) {
            if(TextUtils.isEmpty(mipushmessage.getMessageId()))
                mipushmessage.setMessageId(notifyinfo.a);
            if(TextUtils.isEmpty(mipushmessage.getTopic()))
                mipushmessage.setTopic(notifyinfo.c);
            mipushmessage.setDescription(notifyinfo.e);
            mipushmessage.setTitle(notifyinfo.d);
            mipushmessage.setNotifyType(notifyinfo.f);
            mipushmessage.setNotifyId(notifyinfo.i);
            mipushmessage.setPassThrough(notifyinfo.h);
            mipushmessage.setExtra(notifyinfo.j);
            mipushmessage1 = mipushmessage;
        }
        mipushmessage1.setNotified(notified);
        return mipushmessage1;
    }

    public static int hasPushReceiver(Context context) {
        Intent intent;
        PackageManager packagemanager;
        if(receiverState == 0) {
            intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
            intent.setClassName(context.getPackageName(), "com.xiaomi.mipush.sdk.PushServiceReceiver");
            packagemanager = context.getPackageManager();
            boolean found;
            try {
                List list = packagemanager.queryBroadcastReceivers(intent, 32);
                if(list == null || list.isEmpty())
                    found = false;
                else
                    found = true;
            } catch(Exception e) {
                found = true;
            }
            // 1: receiver present (or lookup failed), 2: no receiver
            receiverState = found ? 1 : 2;
        }
        return receiverState;
    }

    public static void dispatchCommand(Context context, com.xiaomi.mipush.sdk.MiPushCommandMessage mipushcommandmessage) {
        Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("message_type", 3);
        intent.putExtra("key_command", mipushcommandmessage);
        (new com.xiaomi.mipush.sdk.PushServiceReceiver()).onReceive(context, intent);
    }

    public static String getDeviceId2(Context context) {
        try {
            if(hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                String deviceId = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
                if(deviceId != null)
                    return deviceId;
            } else {
                android.util.Log.e("MtaSDK", "Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch(Throwable throwable) {
            android.util.Log.e("MtaSDK", "get device id error", throwable);
        }
        return null;
    }

    public static WifiInfo getWifiInfo(Context context) {
        if(hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
            WifiManager wifimanager = (WifiManager)context.getApplicationContext().getSystemService("wifi");
            if(wifimanager != null)
                return wifimanager.getConnectionInfo();
        }
        return null;
    }

    public static boolean hasPermission(Context context, String s) {
        boolean flag;
        flag = false;
        try {
            if(context.getPackageManager().checkPermission(s, context.getPackageName()) == 0) {
                flag = true;
            }
        } catch(Throwable e) {
            Log.e("MtaSDK", "checkPermission error", e);
        }
        return flag;
    }

    public static void jsonPut(org.json.JSONObject jsonobject, String s, String s1) {
        try {
            if(s1 != null && s1.length() > 0)
                jsonobject.put(s, s1);
        } catch(Throwable e) {
            Log.e("MtaSDK", "jsonPut error", e);
        }
    }

    public KeyFactory.Key buildKey(String first, String second) {
        return KeyFactory.create((new StringBuilder()).append("").append('\u0000').append(first).append('\u0000').append(second).toString());
    }

    public static String decodeString(String s) {
        Object obj = s;
        if(s == null)
            return null;
        try {
            byte abyte0[] = s.getBytes("UTF-8");
            abyte0 = CryptoConstants.decrypt(ByteCodec.decode(abyte0));
            obj = new String(abyte0, "UTF-8");
            return ((String) (obj));
        } catch(Throwable e) {
            Log.e("MtaSDK", "decode error", e);
        }
        return ((String) (obj));
    }

    public static String encodeString(String s) {
        Object obj = s;
        if(s == null)
            return null;
        try {
            obj = s.getBytes("UTF-8");
            obj = CryptoConstants.encrypt(((byte []) (obj)));
            obj = new String(ByteCodec.encode(((byte []) (obj))), "UTF-8");
        } catch(Throwable e) {
            Log.e("MtaSDK", "encode error", e);
            return s;
        }
        return ((String) (obj));
    }

    public static void logMissingRcParams() {
        Logger.log("rc params is null, not cpra");
    }

    public static final int channelCounts[] = {
        1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 
        6, 6, 6, 7, 8, 8
    };
    public static final int bitrates[] = {
        64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 
        768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 
        2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680
    };
    public static int receiverState;
    public static final int sampleRates[] = {
        -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, 
        -1, 12000, 24000, 48000, -1, -1
    };
    public static PushUtils instance;
}
