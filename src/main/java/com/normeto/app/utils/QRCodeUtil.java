package com.normeto.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.Hashtable;

import ya.a_2;
import ya.g_2;
import ya.w_2;

public class QRCodeUtil {

    /*
     * Get QR code pictures
     */
    public static Bitmap createQRImage(Context context, View decorView, String url) {
        try {

            // Determine whether the URL is null
            if (url == null || url.isEmpty()) {
                return null;
            }

            // Set qr code parameters
            Hashtable<g_2, Object> hst = new Hashtable<>();
            hst.put(g_2.CHARACTER_SET, "utf-8");

            // Start generating qr code data
            gb.b_2 bitMatrix = deleteWhite(new zb.b_2().c(url, a_2.QR_CODE, 520, 520, hst));
            int[] rec = bitMatrix.e();
            int aWidth = rec[2] + 1;
            int aHeight = rec[3] + 1;
            int[] pixels_new = new int[aWidth * aHeight];
            for (int y = 0; y < aHeight; y++) {
                for (int x = 0; x < aWidth; x++) {
                    if (bitMatrix.c(x, y)) {
                        pixels_new[y * aWidth + x] = -16777216;
                    } else {
                        pixels_new[y * aWidth + x] = -1;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(aWidth, aHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels_new, 0, aWidth, 0, 0, aWidth, aHeight);
            return bitmap;

        } catch (w_2 e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Eliminate the surrounding blank frame
     *
     */
    public static gb.b_2 deleteWhite(gb.b_2 matrix) {
        int[] rec = matrix.e();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;
        gb.b_2 resMatrix = new gb.b_2(resWidth, resHeight);
        // Clear all bits of the new matrix
        int[] bits = resMatrix.d;
        int length = bits.length;
        for (int k = 0; k < length; k++) {
            bits[k] = 0;
        }
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.c(rec[0] + i, rec[1] + j))
                    resMatrix.j(i, j);
            }
        }
        return resMatrix;
    }

}
