/*
 * Keeps string values encrypted with the key from CryptoConstants.getKey in two stores: Android
 * SharedPreferences, written through LocalStorageWriter, and a JSON object per file name read
 * through ByteCodec. Reads decrypt one key and return null on empty arguments, missing data or any
 * exception. saveToConfigFile merges the new entry into the existing JSON, sets the result as a
 * system property named after the file, and rewrites a copy under .SystemConfig on external
 * storage when that is available. The two config-file methods lock the class object, so their read
 * and read-modify-write steps do not interleave.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.json.JSONObject;

import b7.CryptoConstants;
import tf.ByteCodec;
import app.push.util.LocalStorageWriter;

public class SystemConfigStore {

    public static String getFromPreferences(Context context, String fileName, String key) {
        String value = null;
        // Empty or null arguments return null without touching preferences.
        if (context == null || CryptoConstants.isEmpty(fileName) || CryptoConstants.isEmpty(key)) {
            return value;
        }
        try {
            // Mode 0 is private to the app; the empty default makes a missing key look like an
            // empty value, which the next check turns into null.
            String encryptedValue = context.getSharedPreferences(fileName, 0).getString(key, "");
            if (CryptoConstants.isEmpty(encryptedValue)) {
                return null;
            }
            value = CryptoConstants.decrypt(CryptoConstants.getKey(), encryptedValue);
            return value;
        } catch (Throwable th) {
            // value is only assigned after decrypt returns, so any failure here yields null.
            return value;
        }
    }

    public static String getFromConfigFile(String fileName, String key) {
        synchronized (SystemConfigStore.class) {
            if (CryptoConstants.isEmpty(fileName) || CryptoConstants.isEmpty(key)) {
                return null;
            }
            try {
                String configContent = ByteCodec.readFileContent(fileName);
                if (CryptoConstants.isEmpty(configContent)) {
                    return null;
                }
                // getString throws when the key is absent; the catch below turns that into null.
                String encyptedValue = new JSONObject(configContent).getString(key);
                if (CryptoConstants.isEmpty(encyptedValue)) {
                    return null;
                }
                return CryptoConstants.decrypt(CryptoConstants.getKey(), encyptedValue);
            } catch (Throwable th) {
                return null;
            }
        }
    }

    public static void saveToPreferences(Context context, String fileName, String key, String value) {
        if (CryptoConstants.isEmpty(fileName) || CryptoConstants.isEmpty(key) || context == null) {
            return;
        }
        try {
            String encryptedValue = CryptoConstants.encrypt(CryptoConstants.getKey(), value);
            // A one-entry map is handed to LocalStorageWriter, so only this key is written in this
            // call.
            HashMap configMap = new HashMap<>();
            configMap.put(key, encryptedValue);
            LocalStorageWriter.write(context, fileName, configMap);
        } catch (Throwable th) {
        }
    }

    public static void saveToConfigFile(String fileName, String key, String value) {
        synchronized (SystemConfigStore.class) {
            if (CryptoConstants.isEmpty(fileName) || CryptoConstants.isEmpty(key)) {
                return;
            }
            try {
                String configContent = ByteCodec.readFileContent(fileName);
                JSONObject object = new JSONObject();
                // Content that is not valid JSON is dropped and replaced by a fresh object holding
                // only the new key; the inner try covers a parse failure that slips past the
                // check.
                if (CryptoConstants.isValidJson(configContent)) {
                    try {
                        object = new JSONObject(configContent);
                    } catch (Exception e) {
                        object = new JSONObject();
                    }
                }
                object.put(key, CryptoConstants.encrypt(CryptoConstants.getKey(), value));
                configContent = object.toString();
                try {
                    // A failure to set the property is ignored so the file copy is still written.
                    System.setProperty(fileName, configContent);
                } catch (Throwable th) {
                }
                String path;
                File file;
                if (CryptoConstants.isExternalStorageAvailable()) {
                    path = ".SystemConfig" + File.separator + fileName;
                    try {
                        if (CryptoConstants.isExternalStorageAvailable()) {
                            file = new File(Environment.getExternalStorageDirectory(), path);
                            if (!file.exists()) {
                                file.getParentFile().mkdirs();
                            }
                            // Opened with append false, so the file is replaced in full each time,
                            // which is why the existing entries were merged in above.
                            FileWriter writer = new FileWriter(file, false);
                            try {
                                writer.write(configContent);
                            } finally {
                                writer.close();
                            }
                        }
                    } catch (Exception e2) {
                    }
                }
            } catch (Throwable th2) {
            }
        }
    }
}
