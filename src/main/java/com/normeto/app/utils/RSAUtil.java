/*
 * Decrypts RSA ciphertext that may span several blocks: it splits the decoded bytes into
 * modulus-sized pieces, decrypts each one, and joins the plain bytes.
 */
package com.normeto.app.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/** Decrypts a Base64 text that the server encrypted with the app's RSA public key (PKCS#1 padding). */
public class RSAUtil {

    /**
     * privateKey must be Base64 PKCS#8 text, and any key, padding or charset failure is thrown to
     * the caller.
     */
    public static String decrypt(String data, String privateKey, String charset) throws Exception {
        RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        // The block length is the modulus size in bytes; a 2048-bit key gives 256, so 512 bytes of
        // ciphertext are decrypted as two blocks.
        int block = key.getModulus().bitLength() / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i += block) {
            // doFinal resets the cipher after each block, so the same instance can take the next
            // piece.
            out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
        }
        // The plain bytes are decoded only after all blocks are joined, so a multi-byte character
        // split across two blocks still decodes correctly.
        return out.toString(charset);
    }
}
