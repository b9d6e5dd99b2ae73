/*
 * Defines five package-private Locale objects, each built from a language code with empty country
 * and variant.
 */
package com.seldenex.android.module_library.util;

import java.util.Locale;

class LanguageLocal {
    /**
     * 西班牙
     */
    static Locale Spanish = new Locale("es", "", "");
    /**
     * 印地语
     */
    static Locale Hindi = new Locale("hi", "", "");
    /**
     * 印度尼西亚
     */
    static Locale Indonestian = new Locale("in", "", "");
    /**
     * 葡萄牙
     */
    static Locale Portuguess = new Locale("pt", "", "");
    /**
     * 俄罗斯
     */
    static Locale Russian = new Locale("ru", "", "");
}
