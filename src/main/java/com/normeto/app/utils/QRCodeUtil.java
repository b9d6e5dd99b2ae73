/*
 * Turns a string into a QR code bitmap with the blank border cropped away. createQRImage encodes
 * the text with ZXing at 520 by 520 and UTF-8, then passes the matrix to deleteWhite. deleteWhite
 * copies the part inside the enclosing rectangle into a new matrix anchored at 0,0. The cropped
 * matrix is then painted pixel by pixel into an ARGB_8888 bitmap. Null or empty input, and
 * encoding failures, return null.
 */
package com.normeto.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.Hashtable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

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
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            // Sets the encoder's character set so non-ASCII text is encoded as UTF-8 bytes.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // Start generating qr code data
            com.google.zxing.common.BitMatrix bitMatrix = deleteWhite(new com.google.zxing.qrcode.QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 520, 520, hst));
            // The matrix has already been cropped, so this rectangle now starts at 0,0.
            int[] rec = bitMatrix.getEnclosingRectangle();
            int aWidth = rec[2] + 1;
            int aHeight = rec[3] + 1;
            int[] pixels_new = new int[aWidth * aHeight];
            for (int y = 0; y < aHeight; y++) {
                for (int x = 0; x < aWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are filled row-major at index y*aWidth+x, which matches the
                        // stride aWidth passed to setPixels. Set and clear modules get two fixed
                        // colour values.
                        pixels_new[y * aWidth + x] = -16777216;
                    } else {
                        pixels_new[y * aWidth + x] = -1;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(aWidth, aHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels_new, 0, aWidth, 0, 0, aWidth, aHeight);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Eliminate the surrounding blank frame
     *
     */
    public static com.google.zxing.common.BitMatrix deleteWhite(com.google.zxing.common.BitMatrix matrix) {
        // rec holds the left, top, width and height of the set bits. The input matrix is left
        // unchanged, and a new one is returned.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;
        com.google.zxing.common.BitMatrix resMatrix = new com.google.zxing.common.BitMatrix(resWidth, resHeight);
        // Clear all bits of the new matrix
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Each bit is read at an offset of left and top, so the first set module of the
                // input lands at 0,0 in the result.
                if (matrix.get(rec[0] + i, rec[1] + j))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

}
