/*
 * Collects static helpers and interface callbacks for a push client. They pick an auth mechanism,
 * classify the active network into a shared tag, mint message ids, hash strings, probe for an su
 * binary and pack printable text into codewords. The awake handlers build NotificationMessage
 * objects with ids from generateMessageId, then either pass them to PushClient or, for pings,
 * schedule a PingTask or send an intent to the service. Static fields such as networkTag,
 * messageCounter, rootState and messageIdPrefix are shared by all three instances.
 */
package push.awake;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import auth.Mechanism;
import auth.MechanismFactory;
import client.PingTask;
import client.PushClient;
import client.SettingsProvider;
import codec.ByteCodec;
import com.xiaomi.push.service.x_2;
import encoding.HexEncoder;
import kotlinx.coroutines.internal.UndeliveredElementException;
import logging.Logger;
import mechanism.PlainMechanism;
import util.StringUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PushHelper implements mb.c_2,AwakeInfoHandler,wa.n_2,MechanismFactory {
    /**
     * Last network label; only setNetworkTag writes it, and it does so under the class lock.
     */
    public static String networkTag;
    public static final PushHelper INSTANCE;
    public static final PushHelper SECOND_INSTANCE;
    public static final PushHelper THIRD_INSTANCE;
    public static String publicKey;
    public static int cachedType;
    /**
     * Allow-list that sha256 checks before hashing.
     */
    public static final String[] SAFE_ALGORITHMS;
    /**
     * Numeric suffix for generated ids; starts at zero and is post-incremented once per id.
     */
    public static long messageCounter;
    public static boolean active;
    /**
     * Minus one means not yet checked, 1 means an su file was found and 0 means none was found;
     * set by isRooted.
     */
    public static int rootState;
    public static PushState pushState;
    /**
     * Empty until the first generateMessageId call fills it from ByteCodec.randomString(4).
     */
    public static String messageIdPrefix;



    static {
        messageIdPrefix = "";
        publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
        SAFE_ALGORITHMS = new String[]{"SHA-256", "SHA-384", "SHA-512"};
        active = false;
        messageCounter = 0L;
        cachedType = -1;
        rootState = -1;
        INSTANCE = new PushHelper();
        SECOND_INSTANCE = new PushHelper();
        THIRD_INSTANCE = new PushHelper();
    }

    public PushHelper() {
    }

    public Mechanism createMechanism(String[] storages) {
        // Duplicates collapse in the set; only PLAIN is recognized, and a list without it yields
        // null.
        Set<String> mInfos = new HashSet<>(Arrays.asList(storages));
        if (mInfos.contains("PLAIN")) {
            return new PlainMechanism();
        }

        return null;
    }

    /**
     * Runs the handler on value and returns previous unchanged when it succeeds. If the handler
     * throws, a new exception wrapping the throwable is returned when there is no previous one or
     * when previous already has that throwable as its cause. Otherwise the throwable and previous
     * go to af.f_2.m and previous is returned.
     */
    public static final UndeliveredElementException callUndeliveredElement(vh.l_2 handler, Object value, UndeliveredElementException previous) {
        try {
            handler.invoke(value);
        } catch (Throwable throwable) {
            if (previous == null || previous.getCause() == throwable) {
                return new UndeliveredElementException(kotlin.jvm.internal.Intrinsics.j(value, "Exception in undelivered element handler for "), throwable);
            }


            af.f_2.m(previous, throwable);
        }

        return previous;
    }

    /**
     * Android network type 0 is mobile, 1 is Wi-Fi and 6 is WiMAX. Mobile returns 0 and Wi-Fi or
     * WiMAX returns 1. No active network, any other type or any exception returns -1. Each path
     * also updates networkTag.
     */
    public static int getNetType(Context context) {
        NetworkInfo networkInfo;
        String type;
        try {
            networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == 0) {
                    type = networkInfo.getSubtypeName();
                    // A missing or UNKNOWN subtype stores a null tag; otherwise subtype LTE, for
                    // example, becomes M-LTE.
                    if (TextUtils.isEmpty(type) || "UNKNOWN".equalsIgnoreCase(type)) {
                        type = null;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("M-");
                        sb.append(type);
                        type = sb.toString();
                    }

                    setNetworkTag(type);

                    return 0;
                } else if (networkInfo.getType() == 1 || networkInfo.getType() == 6) {
                    setNetworkTag("WIFI-ID-UNKNOWN");
                    return 1;
                } else {
                    setNetworkTag(null);
                    return -1;
                }
            } else {
                setNetworkTag(null);
                return -1;
            }
        } catch (Exception e) {
            Logger.error("DisconnectStatsHelper getNetType occurred error: " + e.getMessage());
            setNetworkTag(null);
            return -1;
        }
    }

    /**
     * Ids are the prefix followed by the counter, so a prefix P yields P0, then P1, and so on; the
     * prefix is created once, when it is still empty.
     */
    public static String generateMessageId() {
        String prefix = messageIdPrefix;
        boolean empty = TextUtils.isEmpty(prefix);

        if (empty) {
            messageIdPrefix = ByteCodec.randomString(4);
        }
        String val = messageIdPrefix;
        StringBuilder sb = new StringBuilder();
        sb.append(val);
        sb.append(messageCounter++);

        return sb.toString();
    }

    /**
     * Packs up to four 6-bit values into up to three 8-bit characters.
     */
    public static String encodeBase64Chunk(StringBuilder binary) {
        int count = binary.length() - 0;

        // Empty input is rejected; values past the fourth are ignored and missing ones count as
        // zero.
        if (count == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }
        char chr1;

        chr1 = binary.charAt(0);



        char chr2;
        if (count >= 2) {
            chr2 = binary.charAt(1);

        } else {
            chr2 = 0;
        }
        char chr3;

        if (count >= 3) {
            chr3 = binary.charAt(2);

        } else {
            chr3 = 0;
        }
        char chr4;

        if (count >= 4) {
            chr4 = binary.charAt(3);

        } else {
            chr4 = 0;
        }

        // Example: values 1, 2, 3, 4 give (1<<18)+(2<<12)+(3<<6)+4 = 270532, which splits into
        // bytes 4, 32 and 196.
        int chunk = (chr1 << 18) + (chr2 << 12) + (chr3 << 6) + chr4;

        char d1 = (char) (chunk >> 16 & 0xFF);
        char d2 = (char) (chunk >> 8 & 0xFF);
        char d3 = (char) (chunk & 0xFF);

        StringBuilder sb = new StringBuilder(3);
        sb.append(d1);
        // One value yields one character, two yield two, and three or four yield three.
        if (count >= 2) {
            sb.append(d2);
    }
    if (count >= 3) {
            sb.append(d3);

        }
        return sb.toString();
    }

    /**
     * Binary search in byteString.f over the first byteString.e.length entries for index + 1. An
     * exact match returns its position; otherwise the insertion point is returned. Example:
     * entries [3, 7, 10] and index 5 search for 6 and return 1.
     */
    public static final int findSegmentIndex(hj.y_2 byteString, int index) {
        int target = index + 1;
        int  length = byteString.e.length;
        int[] directory = byteString.f;


        int low = 0;
        int high = length - 1;
        int mid=0;
        while (true) {
            if (low > high) {
                mid = -low - 1;

            } else {
                 // Operator precedence makes this (low + high) >>> 1, an unsigned halving.
                 mid = low + high >>> 1;
                int miD = mid;
                int miLevel = directory[miD];

                if (miLevel < target) {


                    low = miD + 1;
                    continue;
                }

                if (miLevel > target) {

                    high = miD - 1;
                    continue;
                }
            }

            // On a miss mid holds -low-1, and ~mid turns it back into low, the insertion point.
            return mid < 0 ? ~mid : mid;
        }
    }

    /**
     * Returns the hex-encoded SHA-256 digest of the content, or an empty string on failure.
     */
    public static String sha256(String content) {
        // Null or empty content returns an empty string before any hashing.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty("SHA-256")) {
            StringUtil.logError("SHA", "content or algorithm is null.");
            return "";
        }
        String[] algorithms = SAFE_ALGORITHMS;
        boolean allowed = false;
        // The loop covers the three entries the array is created with.
        for (int i = 0; i < 3; i++) {
            if (algorithms[i].equals("SHA-256")) {
                allowed = true;
                break;
            }
        }
        if (!allowed) {
            StringUtil.logError("SHA", "algorithm is not safe or legal");
            return "";
        }

        byte[] bytes;
        try {
            bytes = content.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = new byte[0];
            StringUtil.logError("SHA", "Error in generate SHA UnsupportedEncodingException");
        }

        byte[] digest;
        // The second check repeats the allow-list test for the byte path; with SAFE_ALGORITHMS as
        // initialized, SHA-256 is found at index 0.
        if (bytes != null && !TextUtils.isEmpty("SHA-256")) {
            boolean legal = false;
            for (int i = 0; i < 3; i++) {
                if (algorithms[i].equals("SHA-256")) {
                    legal = true;
                    break;
                }
            }
            if (!legal) {
                StringUtil.logError("SHA", "algorithm is not safe or legal");
                digest = new byte[0];
            } else {
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    messageDigest.update(bytes);
                    digest = messageDigest.digest();
                } catch (NoSuchAlgorithmException e) {
                    StringUtil.logError("SHA", "Error in generate SHA NoSuchAlgorithmException");
                    digest = new byte[0];
                }
            }
        } else {
            StringUtil.logError("SHA", "content or algorithm is null.");
            digest = new byte[0];
        }
        return HexEncoder.encode(digest);
    }

    /**
     * Characters 32-94 are stored as 6-bit values, four of them per three codewords.
     */
    @Override
    public void a(mb.d_2 encoderContext) {
        StringBuilder buffer = new StringBuilder();
        String message;
        StringBuilder codewords;
        int unlatch;
        while (true) {
            // Each pass takes one character. Values 32 to 63 are kept as they are and 64 to 94 are
            // reduced by 64 so all of them fit in six bits, e.g. 'A' (65) becomes 1. Any other
            // value goes to b7.b_2.i0, followed by throw null.
            boolean hasMore = encoderContext.c();
            message = encoderContext.a;
            codewords = encoderContext.e;
            unlatch = 1;
            if (!hasMore) {
                break;
            }
            int ch = encoderContext.b();
            if (ch >= 32 && ch <= 63) {
                buffer.append((char) ch);
            } else {
                if (ch < 64 || ch > 94) {
                    b7.b_2.i0((char) ch);
                    throw null;
                }
                ch -= 64;
                buffer.append((char) ch);
            }
            encoderContext.f++;
            if (buffer.length() < 4) {
                continue;
            }
            // Every four buffered values are flushed as three codewords.
            codewords.append(encodeBase64Chunk(buffer));
            buffer.delete(0, 4);
            // After a flush the loop also stops when b7.b_2.n0(message, f, 4) is not 4, after
            // setting g to 0.
            if (b7.b_2.n0(message, encoderContext.f, 4) != 4) {
                encoderContext.g = 0;
                break;
            }
        }
        // end-of-data marker
        buffer.append('\u001f');
        try {
            // The buffer now holds zero to three leftover values plus the marker, so length 1
            // means only the marker remains.
            int length = buffer.length();
            if (length == 0) {
                return;
            }
            if (length == 1) {
                encoderContext.d(encoderContext.a());
                // With only the marker left, the method returns without writing when the unencoded
                // rest of the message (its length minus i minus f) fits in the room h.b minus a()
                // and that room is at most two.
                int available = encoderContext.h.b - encoderContext.a();
                int remaining = message.length() - encoderContext.i - encoderContext.f;
                if (remaining > available) {
                    encoderContext.d(encoderContext.a() + 1);
                    available = encoderContext.h.b - encoderContext.a();
                }
                if (remaining <= available && available <= 2) {
                    return;
                }
            }
            if (length > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }
            // restChars counts the real values before the marker; e.g. two values plus the marker
            // give restChars 2 and a three-character encoded string.
            int restChars = length - 1;
            String encoded = encodeBase64Chunk(buffer);
            // unlatch stays 1 only when no input is left and restChars is at most 2. It is cleared
            // again if, after d is given a() + restChars, h.b minus a() is still at least 3.
            if (encoderContext.c() || restChars > 2) {
                unlatch = 0;
            }
            if (restChars <= 2) {
                encoderContext.d(encoderContext.a() + restChars);
                if (encoderContext.h.b - encoderContext.a() >= 3) {
                    encoderContext.d(encoderContext.a() + encoded.length());
                    unlatch = 0;
                }
            }
            // If unlatch survives, h is cleared and f moves back by restChars so those characters
            // count as unconsumed; otherwise the encoded chunk is appended.
            if (unlatch != 0) {
                encoderContext.h = null;
                encoderContext.f -= restChars;
            } else {
                codewords.append(encoded);
            }
        } finally {
            // Runs on every exit, including the early returns and thrown exceptions.
            encoderContext.g = 0;
        }
    }

    /**
     * Checks common binary directories for an su executable; the result is cached.
     */
    public static boolean isRooted() {
        // The cached answer is returned, so the file system is probed only on the first call.
        if (rootState == 1) {
            return true;
        }
        if (rootState == 0) {
            return false;
        }
        String[] paths = new String[]{"/bin", "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};



        int count = 6;
        int i = 0;
        // Any exception while probing stops the scan and records 0 (no su found); e.g. an existing
        // /system/xbin/su sets rootState to 1.
        while (i < count) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(paths[i]);
                sb.append("su");
                String suPath = sb.toString();
                boolean exists = new File(suPath).exists();
                if (exists) {

                    rootState = 1;

                    return true;
                }
                i++;
                continue;
            } catch (Exception x) {
            }
            break;
        }
        rootState = 0;

        return false;
    }

    public static void setNetworkTag(String tag) {
        synchronized (PushHelper.class) {
            // The Wi-Fi placeholder is never stored: it keeps an existing W- tag and otherwise
            // clears the tag to null.
            if ("WIFI-ID-UNKNOWN".equals(tag)) {
                if (networkTag != null && networkTag.startsWith("W-")) {

                    return;
                } else {

                    tag = null;
                }
            }
            networkTag = tag;
        }
    }

    @Override
    public Object h() {
        return new wa.m_2();
    }

    public static String filterIdForLog(String rawId) {
        // Null, empty or shorter-than-32 ids are returned unchanged. Longer ones lose their first
        // eight characters behind a BlockId_ prefix, e.g. a 32-character id becomes BlockId_ plus
        // its last 24.
        if (TextUtils.isEmpty(rawId) || rawId.length() < 32) {
            return rawId;
        } else {
            try {

                var mId = rawId.substring(8);
                StringBuilder sb =new StringBuilder() ;
                sb.append("BlockId_");
                sb.append(mId);
                 rawId = sb.toString();
            } catch (Exception e) {
                Logger.error("Exception occurred when filtering registration packet id for log. " + e);
                 rawId = "UnexpectedId";
            }

            return rawId;
        }
    }

    @Override
    public void sendByNotification(Context context, HashMap hashMap) {
        // Builds a notification carrying hashMap as extras, takes the app id and package from
        // AppInfo, assigns a fresh id and passes it to PushClient.sendMessage.
        NotificationMessage message = new NotificationMessage();


        message.appId = AppInfo.get(context).appId;
        message.packageName = AppInfo.get(context).packageName;
        message.type = ActionType.AwakeAppResponse.value;
        message.id = generateMessageId();
        message.extras = hashMap;
        PushClient client = PushClient.getInstance(context);
        client.sendMessage(message, MessageKind.Notification, true, true, null, true);

        Logger.info("MoleInfo：\u3000send data in app layer");
    }

    @Override
    public void handlePing(Context context, HashMap aHashMap) {
        Logger.info("MoleInfo：\u3000" + MoleInfoFormatter.toLogString(aHashMap));
        String str = (String) aHashMap.get("event_type");
        String str2 = (String) aHashMap.get("awake_info");
        // Only event_type 1007 is acted on; its awake_info value is forwarded in a new map tagged
        // with event_type 9999.
        if (String.valueOf(1007).equals(str)) {
            Logger.info("aw_ping : send aw_ping cmd and content to push service from 3rd app");
            HashMap hashMap = new HashMap();
            hashMap.put("awake_info", str2);
            hashMap.put("event_type", String.valueOf(9999));
            hashMap.put("description", "ping message");
            NotificationMessage message = new NotificationMessage();

            message.appId = SettingsProvider.getInstance(context).appAccount.appId;
            message.packageName = context.getPackageName();
            message.type = ActionType.AwakeAppResponse.value;
            message.id = generateMessageId();
            message.extras = hashMap;
            boolean pingEnabled = x_2.b(context).e(
                    SwitchKey.AwakeAppPingSwitch.getKey(),

                    false
            );


            int   frequency=x_2.b(context).a(
                    SwitchKey.AwakeAppPingFrequency.getKey(),
                    0
            );
            int i = frequency;
            // Frequencies from 0 to 29 are raised to 30. A negative one disables the ping but is
            // still passed on, e.g. 10 becomes 30, while -1 stays -1 with pingEnabled false.
            if (i >= 0 && i < 30) {
                Logger.warn("aw_ping: frquency need > 30s.");
                frequency = 30;
            }
             i = frequency;
            if (i < 0) {
                pingEnabled = false;
            }

            // In the local case a PingTask is scheduled with i only when the ping is enabled.
            // Otherwise the serialized message and both settings go to the service in an intent,
            // whether or not the ping is enabled.
            if (PingEnvironment.isLocal()) {



                if (pingEnabled) {
                    TaskScheduler.getInstance(context.getApplicationContext()).schedule(new PingTask(context, message), i, 0);
                }
            } else {
                byte[] payload = MessageSerializer.serialize(message);




                // A null serialization ends the call without sending anything.
                if (payload == null) {
                    Logger.info("send message fail, because msgBytes is null.");
                    return;
                }

                Intent intent = new Intent();
                intent.setAction("action_help_ping");
                intent.putExtra("extra_help_ping_switch", pingEnabled);

                intent.putExtra("extra_help_ping_frequency", i);
                intent.putExtra("mipush_payload", payload);
                intent.putExtra("com.xiaomi.mipush.MESSAGE_CACHE", true);
                // copy component and package from the service intent
                int fillFlags = 24;

                PushClient client = PushClient.getInstance(context);
                // 24 is Intent.FILL_IN_COMPONENT (8) plus FILL_IN_PACKAGE (16), which lets fillIn
                // copy those two fields from the service intent.
                intent.fillIn(client.buildServiceIntent(), fillFlags);
                client.sendToService(intent);
            }
        }
    }

    @Override
    public void sendByStats(Context context, HashMap hashMap) {
        // Reports the map as a stat event under category_awake_app and wake_up_app with value 1,
        // handed to c_2.a_2.a().c.
        String str = MoleInfoFormatter.toPayload(hashMap);
        StatEvent event = new StatEvent();
        event.category = "category_awake_app";
        event.action = "wake_up_app";
        event.setValue(1L);
        event.content = str;
        com.xiaomi.mipush.sdk.c_2.a_2.a().c(event);
        Logger.info("MoleInfo：\u3000send data in app layer");
    }



}
