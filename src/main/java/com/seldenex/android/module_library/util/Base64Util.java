/*
 * Converts text to Base64 and back with Apache Commons Codec, reading and writing both the plain
 * and the encoded form as UTF-8 bytes. A null string gives null, and an
 * UnsupportedEncodingException is logged with the input string as the log tag and also gives null.
 */
package com.seldenex.android.module_library.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

public class Base64Util {

    private static final String UTF_8 = "UTF-8";

    public static String decodeData(String src) {
        if (src == null) {
            return null;
        }
        try {
            byte[] decodeSrc = src.getBytes(UTF_8);
            decodeSrc = decodeBytes(decodeSrc);
            return new String(decodeSrc, UTF_8);
        } catch (UnsupportedEncodingException e) {
            Log.e(src, e.getMessage());
            return null;
        }
    }


    private static byte[] decodeBytes(byte[] src) {
        byte[] result = src;
        // An empty array skips the codec and comes back unchanged, so decodeData of an empty
        // string returns an empty string.
        if (src != null && src.length != 0) {
            result = Base64.decodeBase64(src);
        }
        return result;
    }

    public static String encodeData(String src) {
        if (src == null) {
            return null;
        }
        try {
            byte[] encodeSrc = src.getBytes(UTF_8);
            encodeSrc = Base64.encodeBase64(encodeSrc);

            return new String(encodeSrc, UTF_8);
        } catch (UnsupportedEncodingException e) {
            Log.e(src, e.getMessage());
            return null;
        }
    }
}
