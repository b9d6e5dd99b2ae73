/*
 * Switches the language of a context's resources to a locale built from a language code.
 */
package com.seldenex.android.module_library.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageUtil {

    /**
     * Applies the language code (as PrefUtils.getLanguage gives it) to the context's resources.
     */
    public static void changeAppLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // new Locale takes the whole code as the language, so a code with a region part is not
        // split into language and region.
        configuration.setLocale(new Locale(language));
        // updateConfiguration changes the Resources object in place; only lookups made through it
        // afterwards use the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
