/*
 * Gathers device RAM and storage figures into a text record on each run, then encrypts it and
 * appends it to an app-specific external file. run() builds the text, optionally checks a
 * cross-process mutual gate, reads an account key from settings and hands a DataRecord to
 * persist(). persist() does AES/CBC encryption and writes under both an in-process monitor and a
 * file lock, so concurrent writers in one or several processes append whole records.
 */
package push.awake;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.xiaomi.push.service.x_2;

import config.ConfigEntry;
import codec.ByteCodec;
import crypto.CryptoConstants;
import job.JobBase;
import logging.Logger;
import settings.SettingsProvider;
import util.Environment2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Subclasses supply the jobId, which run() passes to the mutual check, and share the final run()
 * logic.
 */
public abstract class DataCollectJob extends JobBase {
    public final int jobId;
    public final Context context;

    public DataCollectJob(Context context, int jobId) {
        this.jobId = jobId;
        this.context = context;
    }

    public static void persist(Context context, DataRecord dataRecord, String str) {
        byte[] plain = DataSerializer.toBytes(dataRecord);
        byte[] keyBytes = KeyUtil.getBytes(str);
        byte[] cDataEncrypted = null;
        try {
            // The first two key bytes are replaced by fixed values before use
            if (keyBytes.length >= 2) {
                keyBytes[0] = 99;
                keyBytes[1] = 100;
            }
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(CryptoConstants.IV);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            cDataEncrypted = cipher.doFinal(plain);
        } catch (Exception e) {
        }
        // If encryption threw or gave no bytes, nothing is written and the caller is not told.
        if (cDataEncrypted == null || cDataEncrypted.length == 0) {
            return;
        }
        // The monitor orders threads in this process; the FileLock on push_cdata.lock orders other
        // processes that append to the same data file.
        synchronized (DataCollectUtil.lock) {
            FileLock fileLock = null;
            RandomAccessFile randomAccessFile = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                File lockFile = new File(context.getExternalFilesDir(null), "push_cdata.lock");
                Environment2.ensureFile(lockFile);
                randomAccessFile = new RandomAccessFile(lockFile, "rw");
                fileLock = randomAccessFile.getChannel().lock();
                File dataFile = new File(context.getExternalFilesDir(null), "push_cdata.data");
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(dataFile, true));
                // Each record is written as its length followed by the encrypted bytes
                bufferedOutputStream.write(ByteCodec.intToBytes(cDataEncrypted.length));
                bufferedOutputStream.write(cDataEncrypted);
                bufferedOutputStream.flush();
                dataFile.setLastModified(0L);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The lock is released only if it was acquired and is still valid; streams are
                // closed afterwards whether or not the write succeeded.
                if (fileLock != null && fileLock.isValid()) {
                    try {
                        fileLock.release();
                    } catch (IOException ignored) {
                    }
                }
                Environment2.closeQuietly(bufferedOutputStream);
                Environment2.closeQuietly(randomAccessFile);
            }
        }
    }

    @Override
    public final void run() {
        // The result has the form "ram:<a>,rom:<b>|ramOriginal:<n>KB,romOriginal:<m>KB".
        StringBuilder append = new StringBuilder().append("ram:").append(DeviceInfo.getRam()).append(",rom:").append(DeviceInfo.getRom()).append("|");
        append.append("ramOriginal:").append(DeviceInfo.getTotalRamKb() + "KB").append(",");
        File dataDirectory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        // Total size of the data partition in KB; for example 1,000,000 blocks of 4096 bytes gives
        // 4,096,000,000 / 1024 = 4,000,000KB.
        append.append("romOriginal:").append((((statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 1024) + "KB") + "");
        String sb = append.toString();
        if (TextUtils.isEmpty(sb)) {
            return;
        }
        long j = this.jobId;
        Context context = this.context;
        boolean mutualBlocked;
        // The mutual gate applies only when this switch is on and either the device runs below API
        // 29 or the app targets below API 29; otherwise the job always proceeds.
        if (x_2.b(context).e(SwitchKey.DCJobMutualSwitch.getValue(), false)
                && (Build.VERSION.SDK_INT < 29 || context.getApplicationInfo().targetSdkVersion < 29)) {
            boolean canRun = true;
            // A result of 0 is PERMISSION_GRANTED; without the permission canRun stays true and
            // the check is skipped.
            if (context.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()) == 0) {
                RandomAccessFile randomAccessFile = null;
                FileLock fileLock = null;
                try {
                    // A shared file lock serializes the mutual check between processes
                    File file = new File(context.getExternalFilesDir(null), "/.vdevdir/");
                    File lockFile = new File(file, "lcfp.lock");
                    Environment2.ensureFile(lockFile);
                    randomAccessFile = new RandomAccessFile(lockFile, "rw");
                    fileLock = randomAccessFile.getChannel().lock();
                    canRun = DCJob.canRunJob(context, j);
                } catch (IOException e) {
                    e.printStackTrace();
                    // An I/O failure while locking lets the job run rather than blocking it.
                    canRun = true;
                } finally {
                    if (fileLock != null && fileLock.isValid()) {
                        try {
                            fileLock.release();
                        } catch (IOException ignored) {
                        }
                    }
                    Environment2.closeQuietly(randomAccessFile);
                }
            }
            mutualBlocked = !canRun;
        } else {
            mutualBlocked = false;
        }
        if (mutualBlocked) {
            Logger.log("DC run job mutual: 23");
            return;
        }
        ConfigEntry configEntry = ConfigHolder.getInstance().config;
        // With no config, or an empty account key, there is no key to encrypt with, so the job
        // stops without writing.
        String str = configEntry == null ? "" : SettingsProvider.getInstance(configEntry.context).accountInfo.key;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        DataRecord dataRecord = new DataRecord();
        dataRecord.content = sb;
        dataRecord.timestamp = System.currentTimeMillis();
        // Marks the first optional field as set so the serializer treats it as present.
        dataRecord.issetBits.set(0, true);
        dataRecord.source = DataSource.Storage;
        persist(context, dataRecord, str);
    }
}
