/*
 * Uses ICU to turn Han characters into Latin, then strips accents to ASCII and removes the spaces
 * between syllables.
 */
package com.normeto.app.utils;

import android.icu.text.Transliterator;

/** Chinese characters written in pinyin without tones, for searching names; other text stays. */
public class PinYinStringHelper {

    public static String getPingYin(String text) {
        return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).replace(" ", "");
    }
}
