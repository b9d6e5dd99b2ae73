/*
 * Collects unrelated static helpers for coroutine state, hex and MD5 conversion, push packet
 * building and parsing, X.509 decoding, GL shader setup, storage and CPU queries, along with
 * implementations of a resource transcoder, a DNS lookup and small interface hooks. Outgoing push
 * data goes through buildPacket, which serializes a message and, when asked, AES-encrypts it with
 * the registration secret. Incoming packets go through buildRequestFromPacket, which decrypts the
 * body and lets the action choose the message type to decode into. The only shared mutable state
 * is the cached View flags field and its fetched flag, which setViewVisibility fills on its first
 * call.
 */
package app.push.util;

import android.app.Application;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.media.e_2;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModel;

import app.AppContext;

import buffer.ByteBufferUtil;

import bytes.BytesContainer;

import charset.Charset;

import kotlin.collections.ArrayAsCollection;
import kotlin.collections.EmptyList;

import com.tencent.wxop.stat.g0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import convert.Transformer;

import core.Guard;

import kotlinx.coroutines.CancelHandler;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletableJob;
import coroutines.CompletedState;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Empty;
import kotlin.Result.Failure;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.SupervisorJobImpl;
import coroutines.ViewScope;

import crypto.CryptoConstants;

import defaults.Defaults;

import dispatch.TaskDispatcher;

import encoding.Base64Value;

import event.CustomEvent;

import gif.BufferHolder;

import handler.PushHandler;

import json.JsonArray;

import log.Logger;

import logger.StatLogger;

import manager.PushManager;

import okhttp3.Dns;

import engine.key.Options;

import protocol.AckMessage;
import protocol.CommandReceiver;
import protocol.ConfigMessage;
import protocol.EnqueueJobTask;
import protocol.Marker;
import protocol.MessageReceiver;
import protocol.MessageSerializer;
import protocol.NotificationMessage;
import protocol.PacketExtra;
import protocol.PacketMeta;
import protocol.PushAction;
import protocol.PushMessage;
import protocol.PushPacket;
import protocol.Reflection;
import protocol.RegistrationMessage;
import protocol.ReportFeedbackMessage;
import protocol.SendMessage;
import protocol.SimpleNotificationMessage;
import protocol.StringBytes;
import protocol.SubscriptionMessage;
import protocol.TaskExecutor;
import protocol.UnRegistrationMessage;
import protocol.UnSubscriptionMessage;

import push.PushException;
import push.PushPlatform;
import push.PushTokenProvider;
import push.SettingsProvider;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import resource.Source;

import support.ByteCodec;
import support.VersionUtil;

import text.StringUtil;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.internal.Symbol;

public class PushUtils implements ResourceTranscoder, Guard, Marker, Dns, Transformer {

    /**
     * Reflective handle on the View flags field, shared by all instances; it stays null when the
     * lookup failed.
     */
    public static Field viewFlagsField;
    /**
     * Set after the first lookup attempt, whether it succeeded or not, so the reflective lookup
     * runs at most once.
     */
    public static boolean viewFlagsFetched;

    /**
     * Sentinel markers for job, lock and state handling; each is compared by identity, so the
     * string passed in serves only as a readable name.
     */
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");
    /**
     * Shared empty states, one not active (false) and one active (true), so callers need not
     * allocate a new one each time.
     */
    public static final Empty EMPTY_NEW = new Empty(false);
    public static final Empty EMPTY_ACTIVE = new Empty(true);
    public static final Symbol NONE = new Symbol("NONE");
    public static final Symbol PENDING = new Symbol("PENDING");
    public static final Symbol UNLOCK_FAIL = new Symbol("UNLOCK_FAIL");
    public static final Symbol LOCKED = new Symbol("LOCKED");
    public static final Symbol UNLOCKED = new Symbol("UNLOCKED");
    /**
     * Ready-made empty lock states that wrap the LOCKED and UNLOCKED symbols above.
     */
    public static final kotlinx.coroutines.sync.Empty EMPTY_LOCKED = new kotlinx.coroutines.sync.Empty(PushUtils.LOCKED);
    public static final kotlinx.coroutines.sync.Empty EMPTY_UNLOCKED = new kotlinx.coroutines.sync.Empty(PushUtils.UNLOCKED);

    public PushUtils() {
    }

    /**
     * A context without a Job always passes; one whose Job is no longer active throws that Job's
     * CancellationException, so a caller can stop at this point.
     */
    public static final void ensureActive(CoroutineContext context) {
        Job job = context.get(Job.Key.INSTANCE);
        if (job != null && !job.isActive()) {
            throw job.toCancellationException();
        }
    }

    /**
     * Cheap identity check first; when case is ignored both characters are upper-cased and then
     * lower-cased, so 'a' and 'A' match through the upper-case step, and letters whose upper forms
     * differ can still match through the lower-case step.
     */
    public static final boolean charEquals(char first, char other, boolean ignoreCase) {
        if (first == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char up1 = Character.toUpperCase(first);
        char up2 = Character.toUpperCase(other);
        return (up1 == up2 || Character.toLowerCase(up1) == Character.toLowerCase(up2)) ? true : false;
    }

    /**
     * Builds a file name from the 32-character lowercase MD5 hex of the path, keeping a short
     * extension if there is one.
     */
    public static String pathToID(String path) {
        int tm = path.lastIndexOf('.');
        int sep = path.lastIndexOf('/');
        String suffix = "";
        // The dot must come after the last slash and leave at most 4 characters after it: for
        // "a/b.jpeg" (length 8, dot at 3) 3+6=9>8 keeps "jpeg", while "a/b.jpegx" (length 9) gives
        // 9>9, which is false, so no suffix is kept.
        if (tm != -1 && tm > sep && tm + 2 + 4 > path.length()) {
            suffix = path.substring(tm + 1, path.length());
        }
        String hash = "";

        Charset charset1 = Defaults.CHARSET;
        byte[] value = path.getBytes();
        final String algoCiphy = "MD5";
        try {
            byte[] b = java.security.MessageDigest.getInstance(algoCiphy).digest(value);
            final StringBuffer hexString = new StringBuffer();
            for (byte aB : b) {
                // Each digest byte becomes two hex digits, so the 16-byte MD5 digest gives 32
                // characters.
                hexString.append(String.format("%02x", Byte.valueOf(aB)));
            }
            hash = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // A suffix takes part only when one was found above; otherwise the bare hash is returned.
        if (!TextUtils.isEmpty(suffix)) {
            hash = e_2.f(hash, ".", suffix);
        }
        return hash;
    }

    /**
     * A delegate that is not dispatched gets a fresh continuation in mode 1. A dispatched one
     * first tries to reuse the continuation it can claim, which is kept only if still cancellable;
     * otherwise a fresh one is built in mode 2.
     */
    public static final CancellableContinuationImpl getOrCreateCancellableContinuation(Continuation delegate) {
        if (!(delegate instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl<>(1, delegate);
        }
        CancellableContinuationImpl cancellableCont = ((DispatchedContinuation) delegate).claimReusableCancellableContinuation();
        if (cancellableCont == null || !cancellableCont.isCancellable()) {
            cancellableCont = null;
        }
        return cancellableCont == null ? new CancellableContinuationImpl<>(2, delegate) : cancellableCont;
    }

    /**
     * Reads a property through the hidden SystemProperties class by reflection, with "" as the
     * default; any failure prints the stack trace and also yields "".
     */
    public static String getSystemProperty(String propName) {
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getMethod("get", String.class, String.class)
                    .invoke(systemProperties, propName, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * The scope is cached on the ViewModel under a fixed tag, so later calls return the same
     * scope. A new one uses a supervisor job, so one failing child does not cancel its siblings,
     * and the main dispatcher's immediate variant.
     */
    public static final ViewScope getViewModelScope(ViewModel viewModel) {
        ViewScope scope = (ViewScope) viewModel.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (scope != null) {
            return scope;
        }
        CompletableJob job = new SupervisorJobImpl(null);
        kotlinx.coroutines.scheduling.DefaultScheduler defaultDispatcher = Dispatchers.defaultDispatcher;
        CoroutineContext scopeContext = job.plus(MainDispatcherLoader.dispatcher.getImmediate());
        // setTagIfAbsent keeps a value that is already stored, so when two callers race, both get
        // the scope that was stored first.
        Object newScope = viewModel.setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                new CloseableCoroutineScope(scopeContext));
        return (ViewScope) newScope;
    }

    /**
     * Decodes pairs of hex digits after upper-casing; for example "1f" becomes "1F", and 0x1
     * shifted left by 4 XOR 0xF gives 0x1F. An odd final character is ignored, and any non-hex
     * digit makes Byte.decode throw, which is turned into an empty array.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (TextUtils.isEmpty(hexString)) return new byte[0];
        String str;
        try {
            str = hexString.toUpperCase(Locale.ENGLISH);
        } catch (Throwable th) {
            StringUtil.warn("HexUtil", "hex string toUpperCase exception : " + th.getMessage());
            return new byte[0];
        }
        int len = str.length() / 2;
        byte[] result = new byte[len];
        try {
            byte[] charArr = str.getBytes("UTF-8");
            int index = 0;
            for (int i = 0; i < len; i++) {
                int index2 = index + 1;
                // The first character of each pair becomes the high nibble; XOR with the low
                // nibble then equals OR, because the two do not overlap.
                byte bit16 = (byte) (Byte.decode("0x" + new String(new byte[]{charArr[index]}, "UTF-8")).byteValue() << 4);
                index = index2 + 1;
                result[i] = (byte) (bit16 ^ Byte.decode("0x" + new String(new byte[]{charArr[index2]}, "UTF-8")).byteValue());
            }
            return result;
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            StringUtil.warn("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * Hands the callback and both receivers to the manager singleton and gives each receiver its
     * config object before any job starts.
     */
    public static void initPushSdk(Context context, PushHandler callbacks, MessageReceiver msgReceiver, CommandReceiver configReceiver) {
        Logger.info("init in  pid :" + android.os.Process.myPid() +
                " threadId: " + Thread.currentThread().getId());

        PushManager manager = PushManager.getInstance(context);
        manager.handler = callbacks;
        manager.messageReceiver = msgReceiver;
        manager.commandReceiver = configReceiver;
        msgReceiver.config = manager.config;
        configReceiver.config = manager.settings;
        String runProcName;
        boolean isRun;
        // From API 28 the process name comes from Application; older releases call
        // ActivityThread.currentProcessName by reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            runProcName = Application.getProcessName();
        } else {
            runProcName = (String) Reflection.invokeStatic("android.app.ActivityThread", "currentProcessName");
        }
        if (TextUtils.isEmpty(runProcName)) {
            runProcName = "";
        }
        // Jobs run only in the process whose name equals the package name; an empty name or a null
        // context skips them.
        if (!TextUtils.isEmpty(runProcName) && context != null) {
            isRun = runProcName.equals(context.getPackageName());
        } else {
            isRun = false;
        }

        if (isRun) {
            // 启动 pushjob
            Logger.info("init in process\u3000start scheduleJob");
            Context appContext = PushManager.getInstance(context).context;
            PushManager.getInstance(appContext).scheduleJobs();
            PushManager.getInstance(appContext).startJobs();
        }
    }

    /**
     * Returns true when the build version property contains one of two version markers or equals a
     * third; a missing property is read as "", which never matches.
     */
    public static boolean isEmui3() {
        boolean result = true;
        String ver = TextUtils.isEmpty(getSystemProperty("ro.build.version.emui")) ? "" : getSystemProperty("ro.build.version.emui");
        if (!ver.contains("EmotionUI_3.0")) {
            ver = "";
            if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
                ver = getSystemProperty("ro.build.version.emui");
            }
            if (!"EmotionUI 3".equals(ver) && !ver.contains("EmotionUI_3.1")) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Copies the hint of the nearest parent that provides one into the editor info.
     */
    public static void setHintFromParent(View view, EditorInfo info, InputConnection connection) {
        // Runs only when an input connection exists and no hint has been set; the walk stops at
        // the first parent that is not a View, so it never goes past the root.
        if (connection != null && info.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    info.hintText = ((WithHint) parent).getHint();
                    return;
                }
            }
        }
    }

    /**
     * A Failure result is replaced by whatever ByteCodec.extract returns for its exception; any
     * other value passes through as it is.
     */
    public static final Object unwrapValue(Object obj) {
        return obj instanceof Failure ? ByteCodec.extract(((Failure) obj).exception) : obj;
    }

    /**
     * When the service flag is off, only an error is logged. With a context, an empty or null
     * channel value read under the class lock is replaced by "-". An app key over 256 characters
     * is rejected with a logged error, and startup work is then posted to the dispatcher. A null
     * context logs an error and calls i(false). Any Throwable is logged, not thrown.
     */
    public static void startStatService(Context context, String appKey) {
        StatLogger logger = com.tencent.wxop.stat.d_2.m;
        try {
            if (!com.tencent.wxop.stat.b_2.e) {
                logger.error("MTA StatService is disable.");
            } else {
                String message;
                if (context != null) {
                    if (VersionUtil.parseVersion("2.0.4") >= VersionUtil.parseVersion("2.0.4")) {
                        String installChannel;
                        synchronized (com.tencent.wxop.stat.b_2.class) {
                            installChannel = com.tencent.wxop.stat.b_2.q;
                        }
                        if (installChannel == null || installChannel.length() == 0) {
                            com.tencent.wxop.stat.b_2.q = "-";
                        }
                        if (appKey != null) {
                            if (appKey.length() > 256) {
                                com.tencent.wxop.stat.b_2.a.error("appkey in StatConfig.setAppKey() is null or exceed 256 bytes");
                            } else {
                                com.tencent.wxop.stat.b_2.p = appKey;
                            }
                        }
                        if (com.tencent.wxop.stat.d_2.f(context) != null) {
                            com.tencent.wxop.stat.d_2.a.post(new com.tencent.wxop.stat.k_2(context));
                        }
                        return;
                    }
                    message = "MTA SDK version conflicted, current: 2.0.4,required: ".concat("2.0.4")
                            + ". please delete the current SDK and download the latest one. official website: http://mta.qq.com/ or http://mta.oa.com/";
                } else {
                    message = "Context or mtaSdkVersion in StatService.startStatService() is null, please check it!";
                }
                logger.error(message);
                com.tencent.wxop.stat.b_2.i(false);
            }
        } catch (Throwable e) {
            logger.logThrowable(e);
        }
    }

    /**
     * Only a positive step is accepted; its sign then follows the old progression, so a descending
     * progression with step -1 and a new step of 3 becomes step -3 with the same first and last
     * values.
     */
    public static final IntProgression withStep(IntProgression progression, int step) {
        boolean isPositive = step > 0;
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int newStep = progression.step <= 0 ? -step : step;
        return new IntProgression(progression.first, progression.last, newStep);
    }

    /**
     * When the service flag is on, a null context is swapped for a stored one before the checks. A
     * still-null context or an empty event id only logs an error; otherwise the event is wrapped
     * and posted to the dispatcher.
     */
    public static void trackCustomEvent(Context context, String event) {
        TaskDispatcher dispatcher = com.tencent.wxop.stat.d_2.a;
        if (com.tencent.wxop.stat.b_2.e) {
            if (context == null) {
                context = com.tencent.wxop.stat.d_2.r;
            }
            StatLogger logger = com.tencent.wxop.stat.d_2.m;
            String message;
            if (context == null) {
                message = "The Context of StatService.trackCustomEvent() can not be null!";
            } else {
                if (event.length() != 0) {
                    CustomEvent customEvent = new CustomEvent(event);
                    if (com.tencent.wxop.stat.d_2.f(context) != null) {
                        com.tencent.wxop.stat.d_2.a.post(new g0_2(context, customEvent));
                    }
                    return;
                }
                message = "The event_id of StatService.trackCustomEvent() can not be null or empty.";
            }
            logger.error(message);
        }
    }

    /**
     * Builds the closed range from..to-1, so untilRange(0, 5) covers 0 to 4.
     */
    public static final IntRange untilRange(int from, int to) {
        // An exclusive end of Integer.MIN_VALUE leaves no values in the range
        if (to <= Integer.MIN_VALUE) {
            IntRange empty = IntRange.EMPTY;
            return IntRange.EMPTY;
        }
        return new IntRange(from, to - 1);
    }

    /**
     * Maps each of the nine primitive class objects, void included, to its wrapper; any other
     * class, including wrappers and reference types, comes back unchanged.
     */
    public static Class toBoxedClass(Class primitive) {
        if (primitive == Integer.TYPE) {
            return Integer.class;
        }
        if (primitive == Float.TYPE) {
            return Float.class;
        }
        if (primitive == Byte.TYPE) {
            return Byte.class;
        }
        if (primitive == Double.TYPE) {
            return Double.class;
        }
        if (primitive == Long.TYPE) {
            return Long.class;
        }
        if (primitive == Character.TYPE) {
            return Character.class;
        }
        if (primitive == Boolean.TYPE) {
            return Boolean.class;
        }
        if (primitive == Short.TYPE) {
            return Short.class;
        }
        if (primitive == Void.TYPE) {
            return Void.class;
        }

        return primitive;
    }

    /**
     * Returns null in three cases: serialization yields nothing, encryption is requested while the
     * registration secret is empty, or the cipher fails. A returned packet carries the payload as
     * it was sent, encrypted or not.
     */
    public static PushPacket buildPacket(Context context, PushMessage message, PushAction action, boolean encrypt, String id2, String idStr, boolean simple) {
        byte[] payload = MessageSerializer.toBytes(message);
        if (payload == null) {
            Logger.warn("invoke convertThriftObjectToBytes method, return null.");
            return null;
        }
        PushPacket packet = new PushPacket();
        if (encrypt) {
            String secString = SettingsProvider.getSettings(context).config.regSecret;
            if (TextUtils.isEmpty(secString)) {
                Logger.warn("regSecret is empty, return null");
                return null;
            }
            byte[] keyBytes = StringBytes.toBytes(secString);
            try {
                SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
                IvParameterSpec ivParamsSpec = new IvParameterSpec(CryptoConstants.iv);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE; the fixed IV from CryptoConstants must match the
                // one used for decryption, or the receiver cannot read the payload.
                cipher.init(1, key, ivParamsSpec);
                payload = cipher.doFinal(payload);
            } catch (Exception e) {
                Logger.error("encryption error. ");
                return null;
            }
        }
        PacketMeta meta = new PacketMeta();
        meta.channelId = 5L;
        meta.userId = "fakeid";
        packet.meta = meta;
        packet.payload = ByteBuffer.wrap(payload);
        packet.action = action;
        packet.simple = simple;
        // Bit 1 of the set flags marks the simple value and bit 0 the encrypted value, each set
        // right after its field is assigned.
        BitSet issetBits = packet.issetBits;
        issetBits.set(1, true);
        packet.target = id2;
        packet.encrypted = encrypt;
        issetBits.set(0, true);
        packet.id = idStr;
        return packet;
    }

    /**
     * Decryption uses the MD5 of the FCM token as a 16-byte AES key when the packet's extras name
     * FCM as the push type and a token exists; in every other case it uses the bytes of the
     * registration secret. Any decryption failure is wrapped in PushException.
     */
    public static PushMessage buildRequestFromPacket(Context context, PushPacket packet) throws PushException {
        boolean encrypted = packet.encrypted;
        PushMessage result = null;
        byte[] payload;
        if (encrypted) {
            PushPlatform platform = PushPlatform.ASSEMBLE_PUSH_FCM;
            PacketExtra ext = packet.extra;
            Map<String, String> extras;
            boolean isFcm;
            if (ext != null && (extras = ext.extras) != null) {
                isFcm = "FCM".equalsIgnoreCase(extras.get("assemble_push_type"));
            } else {
                isFcm = false;
            }
            byte[] tokenKey;
            if (isFcm) {
                String token = PushTokenProvider.getToken(context, platform, false);
                if (!TextUtils.isEmpty(token)) {
                    try {
                        MessageDigest md5 = MessageDigest.getInstance("MD5");
                        md5.update(token.getBytes());
                        tokenKey = md5.digest();
                    } catch (Exception e) {
                        tokenKey = null;
                    }
                } else {
                    tokenKey = null;
                }
            } else {
                tokenKey = null;
            }
            byte[] key = tokenKey == null ? StringBytes.toBytes(SettingsProvider.getSettings(context).config.regSecret) : tokenKey;
            try {
                payload = CryptoConstants.decrypt(key, packet.encodeBody());
            } catch (Exception e) {
                throw new PushException(e);
            }
        } else {
            payload = packet.encodeBody();
        }
        PushAction action = packet.action;
        boolean simple = packet.simple;
        // The action picks an empty message object to fill; both SetConfig and Command decode into
        // ConfigMessage, and a Notification becomes either the simple or the full form based on
        // the packet's simple flag.
        switch (action) {
            case Registration:
                result = new RegistrationMessage();
                break;
            case UnRegistration:
                result = new UnRegistrationMessage();
                break;
            case Subscription:
                result = new SubscriptionMessage();
                break;
            case UnSubscription:
                result = new UnSubscriptionMessage();
                break;
            case SendMessage:
                result = new SendMessage();
                break;
            case AckMessage:
                result = new AckMessage();
                break;
            case SetConfig:
                result = new ConfigMessage();
                break;
            case ReportFeedback:
                result = new ReportFeedbackMessage();
                break;
            case Notification:
                if (simple) {
                    result = new SimpleNotificationMessage();
                    break;
                }
                NotificationMessage notificationMes = new NotificationMessage();
                result = notificationMes;
                // Flag 0 is set on the full notification before decoding fills the rest of its
                // fields.
                notificationMes.flags.set(0, true);
                break;
            case Command:
                result = new ConfigMessage();
                break;
            default:
                break;
        }
        // An action with no case here leaves result null, so nothing is decoded and the caller
        // gets null.
        if (result != null) {
            MessageSerializer.fromBytes(result, payload);
        }
        return result;
    }

    /**
     * A null array gives null. Each element must be a non-null String, or a ParseException naming
     * its index is thrown with error offset 0; valid strings are wrapped as Base64 values without
     * being decoded here.
     */
    public static LinkedList parseEncodedCertificates(JsonArray array) throws ParseException {
        if (array == null) {
            return null;
        }
        LinkedList list = new LinkedList<>();
        for (int i = 0; i < array.size(); i++) {
            Object item = array.get(i);
            if (item == null) {
                throw new ParseException(android.support.v4.media.c_2.b("The X.509 certificate at position ", i,
                        " must not be null"), 0);
            }
            if (!(item instanceof String)) {
                throw new ParseException(android.support.v4.media.c_2.b("The X.509 certificate at position ", i,
                        " must be encoded as a Base64 string"), 0);
            }
            list.add(new Base64Value((String) item));
        }
        return list;
    }

    /**
     * Null entries are skipped. A CertificateException, or decoded bytes that are empty, leaves
     * the certificate null, which is reported as a ParseException with the entry's index.
     */
    public static LinkedList toX509Certificates(LinkedList encoded) throws ParseException {
        if (encoded == null) {
            return null;
        }
        LinkedList certificates = new LinkedList<>();
        for (int i = 0; i < encoded.size(); i++) {
            if (encoded.get(i) != null) {
                byte[] der = ((Base64Value) encoded.get(i)).decode();
                X509Certificate certificate = null;
                try {
                    certificate = parseCertificate(der);
                } catch (CertificateException e) {}
                if (certificate == null) {
                    throw new ParseException(android.support.v4.media.b_2.b("Invalid X.509 certificate at position ", i),
                            0);
                }
                certificates.add(certificate);
            }
        }
        return certificates;
    }

    public static void enqueueJob(Context context, String taskName, String text, int time) {
        // The job task is handed to the executor singleton for the context, with 0 as the second
        // argument.
        TaskExecutor.getInstance(context).submit(new EnqueueJobTask(context, taskName, text, time), 0);
    }

    /**
     * A compile failure is only logged, and the shader is still attached. Deleting it after
     * attaching only flags it in GL, which frees it once it is detached, so the program keeps
     * working. Any errors that remain are drained at the end.
     */
    public static void addShader(int type, int program, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = {0};
        // 35713 is GL_COMPILE_STATUS
        GLES20.glGetShaderiv(shader, 35713, compiled, 0);
        if (compiled[0] != 1) {
            Log.e("GlUtil", GLES20.glGetShaderInfoLog(shader) + ", source: " + source);
        }
        GLES20.glAttachShader(program, shader);
        GLES20.glDeleteShader(shader);
        checkGlError();
    }

    /**
     * Reads the maximum CPU frequency (kHz) of cpu0 and returns it multiplied by 1000.
     */
    public static long getMaxCpuFreq() {
        int freq = 0;
        try {
            String output = "";
            String[] command = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            InputStream inputStream = new ProcessBuilder(command).start().getInputStream();
            byte[] buffer = new byte[24];
            while (inputStream.read(buffer) != -1) {
                output = output + new String(buffer);
            }
            inputStream.close();
            String trimmed = output.trim();
            if (trimmed.length() > 0) {
                freq = Integer.valueOf(trimmed);
            }
        } catch (Exception e) {
            VersionUtil.logger.logThrowable(e);
        }
        // The file holds kHz, so multiplying by 1000 gives Hz; using the 1000L long stops
        // overflow, since 2500000 kHz times 1000 is 2.5e9, above the int maximum. Any failure
        // leaves the frequency at 0.
        return freq * 1000L;
    }

    /**
     * Gives lowercase hex with two digits per byte; null or empty input gives "".
     */
    public static String bytesToHex(byte[] bytes)
    {
        if ((bytes == null) || (bytes.length == 0))
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {

            String hex = Integer.toHexString(bytes[i] & 0xFF); // 0xFF常数for与计算

            // A byte such as 0x0A turns into "a", so a '0' is put in front to keep two digits per
            // byte.
            if (hex.length() == 1)
            {
                sb.append('0');
            }
            sb.append(hex);
        }

        return sb.toString();
    }

    /**
     * Reads the minimum CPU frequency (kHz) of cpu0 and returns it multiplied by 1000.
     */
    public static long getMinCpuFreq() {
        int freq = 0;
        try {
            String output = "";
            String[] command = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            InputStream inputStream = new ProcessBuilder(command).start().getInputStream();
            byte[] buffer = new byte[24];
            while (inputStream.read(buffer) != -1) {
                output = output + new String(buffer);
            }
            inputStream.close();
            String trimmed = output.trim();
            if (trimmed.length() > 0) {
                freq = Integer.valueOf(trimmed);
            }
        } catch (Throwable e) {
            VersionUtil.logger.logThrowable(e);
        }
        // Same kHz to Hz scaling as getMaxCpuFreq; any Throwable is logged and gives 0.
        return freq * 1000L;
    }

    /**
     * Logs and clears all pending GL errors.
     */
    public static void checkGlError() {
        int lastError = 0;
        // glGetError returns one flag per call, so it is polled until it returns 0, the no-error
        // value.
        while (true) {
            int glGetError = GLES20.glGetError();
            if (glGetError == 0) {
                return;
            }
            Log.e("GlUtil", "glError " + GLU.gluErrorString(glGetError));
            lastError = glGetError;
        }
    }

    /**
     * Accepts radix 2 through 36 inclusive; anything else throws with the allowed range in the
     * message.
     */
    public static final void checkRadix(int radix) {
        if (!(2 <= radix && radix < 37)) {
            throw new IllegalArgumentException(android.support.v4.media.a_2.f("radix ", radix, " was not in valid range ")
                    .append(new IntRange(2, 36)).toString());
        }
    }

    /**
     * Allocates 4 bytes per float in native byte order. flip sets position 0 and limit to the
     * count, so GL reads from the start; the cast to Buffer calls the flip method that exists on
     * every Java runtime level.
     */
    public static FloatBuffer createFloatBuffer(float[] values) {
        return (FloatBuffer) ((Buffer) ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(values)).flip();
    }

    /**
     * Returns true when external storage is mounted, has more than 100 KB free and is not removed.
     */
    public static boolean isStorageAvailable() {
        boolean notMounted = isSdCardNotMounted();
        boolean available = false;
        if (!notMounted) {
            long availableSpace;
            if (!isSdCardNotMounted()) {
                File f = Environment.getExternalStorageDirectory();
                if (f != null && !TextUtils.isEmpty(f.getPath())) {
                    try {
                        StatFs statFs = new StatFs(f.getPath());
                        long blockSize = statFs.getBlockSize();
                        // Four blocks are held back before counting free space; for example 30
                        // free blocks of 4096 bytes give 26*4096=106496 bytes, which is above the
                        // 102400-byte threshold.
                        availableSpace = (statFs.getAvailableBlocks() - 4L) * blockSize;
                    } catch (Throwable th) {
                        // A StatFs failure counts as no free space, so the storage is then
                        // reported unavailable.
                        availableSpace = 0L;
                    }
                } else {
                    availableSpace = 0L;
                }
            } else {
                availableSpace = 0L;
            }
            if (availableSpace > 102400L && !isSdCardRemoved()) {
                available = true;
            }
        }
        return available;
    }

    /**
     * Rounds to the nearest pixel; for example 10 dp at density 2.625 gives 26.25+0.5=26.75, which
     * is cut to 26.
     */
    public static int dpToPx(int dp) {
        Context appContext = AppContext.get();

        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        return (int) (dp * density + 0.5F);
    }

    /**
     * Writes the visibility straight into the View's flags word by reflection. The value -13
     * clears bits 0x0C before the new visibility is OR-ed in. Access failures are ignored, so the
     * view then stays as it was.
     */
    public void setViewVisibility(int visibility, View view) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        if (viewFlagsField != null) {
            try {
                int mViewFlags = viewFlagsField.getInt(view);
                viewFlagsField.setInt(view, (mViewFlags & -13) | visibility);
            } catch (IllegalAccessException e) {
            }
        }
    }

    @Override
    public List lookup(String hostname) {
        try {
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                int length = allByName.length;
                return length != 0
                        ? length != 1 ? new ArrayList<>(new ArrayAsCollection(allByName, false)) : CryptoConstants.listOf(allByName[0])
                        : EmptyList.INSTANCE;
            } catch (NullPointerException e) {
                UnknownHostException unknownHost = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHost.initCause(e);
                throw unknownHost;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Source transcode(Source resource, Options options) {
        ByteBuffer src = ((BufferHolder) resource.get()).wrapper.wrapper.wrapper.getBuffer().asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
        ByteBufferUtil.Slice slice;
        if (!src.isReadOnly() && src.hasArray()) {
            slice = new ByteBufferUtil.Slice(src.array(), src.arrayOffset(), src.limit());
        } else {
            slice = null;
        }
        byte[] bytes;
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            bytes = src.array();
        } else {
            ByteBuffer dst = src.asReadOnlyBuffer();
            bytes = new byte[dst.limit()];
            ((Buffer) dst).position(0);
            dst.get(bytes);
        }
        return new BytesContainer(bytes);
    }

    /**
     * Accepts both Java whitespace and Unicode space characters; for example the non-breaking
     * space U+00A0 is a space character but not Java whitespace.
     */
    public static final boolean isSpaceOrWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Values outside the int range throw instead of wrapping; for example 2147483648L would
     * otherwise turn into -2147483648.
     */
    public static int toInt(long value) {
        if (value > 2147483647L || value < -2147483648L) {
            throw new RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group (" + value + ")");
        }
        return (int) value;
    }

    /**
     * Returns the cancel handler stored in a completed state when there is one, and the state
     * itself in every other case.
     */
    public static final Object unwrapCancelHandler(Object state) {
        CompletedState token;
        if (state instanceof CompletedState) {
            token = (CompletedState) state;
        } else {
            token = null;
        }
        if (token != null) {
            CancelHandler cancelHandler = token.cancelHandler;
            if (cancelHandler != null) {
                state = cancelHandler;
            }
        }
        return state;
    }

    /**
     * Creates a job with no parent, so its cancellation is not tied to any other job.
     */
    public static JobImpl createJob() {
        return new JobImpl(null);
    }

    /**
     * Reads a UTF-8 file line by line and joins the lines without separators.
     * Returns null when the file does not exist.
     */
    public static String readFile(String dir, String name) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            File file = new File(dir, name);
            if (!file.exists()) {
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            if (reader == null) {
                return builder.toString();
            }
        } catch (Throwable e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e1) {}
            }
            throw e;
        }
        try {
            reader.close();
        } catch (Throwable e) {}
        return builder.toString();
    }

    /**
     * Synchronized so that two saves do not interleave. The token is stored encrypted under fixed
     * preference names, and only when both names are non-empty and the context is non-null; any
     * failure is dropped without logging.
     */
    public static synchronized void saveToken(Context context, String token) {
        if (!CryptoConstants.isEmpty("xxxwww_v2") && !CryptoConstants.isEmpty("umidtk") && context != null) {
            try {
                String encrypted = CryptoConstants.encrypt(CryptoConstants.getKey(), token);
                HashMap map = new HashMap<>();
                map.put("umidtk", encrypted);
                PrefsStore.save(context, "xxxwww_v2", map);
                return;
            } catch (Throwable e) {
                return;
            }
        }
    }

    /**
     * When the storage state cannot be read, the card is treated as removed.
     */
    public static boolean isSdCardRemoved() {
        try {
            return Environment.getExternalStorageState().equals("removed");
        } catch (Exception e) {
            Logger.exception(e);
            return true;
        }
    }

    /**
     * Null or empty bytes give null rather than an error; a parsed certificate of any other type
     * throws a CertificateException that names its type.
     */
    public static X509Certificate parseCertificate(byte[] der) throws CertificateException {
        if (der != null && der.length != 0) {
            Certificate certificate = CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
            if (!(certificate instanceof X509Certificate)) {
                throw new CertificateException("Not a X.509 certificate: " + certificate.getType());
            }
            return (X509Certificate) certificate;
        }
        return null;
    }

    /**
     * When the state cannot be read, the card counts as not mounted, so storage checks fail
     * closed.
     */
    public static boolean isSdCardNotMounted() {
        boolean cardMounted;
        try {
            cardMounted = Environment.getExternalStorageState().equals("mounted");
        } catch (Exception e) {
            Log.e("XMPush-", "check SDCard is busy: " + e);
            return true;
        }
        return !cardMounted;
    }

    public static void requireArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireNotNull(Object obj) {
        if (obj == null) throw new NullPointerException("Argument must not be null");
    }

    /**
     * Returns the words after the second one on the first line of /proc/cpuinfo.
     */
    public static String getCpuName() {
        String[] info = {"", ""};
        try {
            FileReader fileReader = new FileReader("/proc/cpuinfo");
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            String[] parts = reader.readLine().split("\\s+");
            for (int i = 2; i < parts.length; i++) {
                info[0] = info[0] + parts[i] + " ";
            }
            reader.close();
        } catch (IOException e) {}
        return info[0];
    }

    @Override
    public String getNullValue() {
        return null;
    }

    @Override
    public boolean isAllowed() {
        return false;
    }

    @Override
    public Object construct() {
        return new ArrayDeque<>();
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
