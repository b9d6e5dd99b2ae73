/*
 * Reads and writes the app language in the default SPUtils store under Constant.KEY_LANGUAGE.
 */
package com.seldenex.android.module_library.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.seldenex.android.module_library.model.Constant;

import java.util.Locale;

public class PrefUtils {

	private final static String PREF = "spf";

	public static String getLanguage(Context context){
		// An empty stored value counts as unset; before any setLanguage call, a device set to
		// French returns "fr".
		if (TextUtils.isEmpty(getSpf(context, Constant.KEY_LANGUAGE))) {
			return Locale.getDefault().getLanguage();
		}
		return getSpf(context, Constant.KEY_LANGUAGE);
	}
	public static void setLanguage(Context context, String lang) {
		// A null argument is stored as "en".
		setSpf(context, Constant.KEY_LANGUAGE, lang == null ? "en" : lang);
	}

	private static String getSpf(Context context, String key) {
		return SPUtils.getInstance().getString(key, "");
	}

	private static void setSpf(Context context, String key, String value) {
		SPUtils.getInstance().put(key, value);
	}

}
