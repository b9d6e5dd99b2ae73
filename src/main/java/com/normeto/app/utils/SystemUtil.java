/*
 * Static helpers for device, package and network facts, cache clearing, a tap throttle, and a
 * lookup of the phone's dialling code. The throttle keeps its state in one static timestamp.
 * getCountryCode works out a country from the SIM or the locale, then fetches the server's code
 * list through RequestUtil and calls back only on a match.
 */
package com.normeto.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.CleanUtils;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataBackListener;
import com.normeto.app.model.CountryCodeBean;
import com.seldenex.android.module_library.app.BaseActivity;

import java.util.List;
import java.util.Locale;

/**
 * Device and app facts the screens ask for, and the guard against repeated taps.
 */
public class SystemUtil {

    private static final long FAST_CLICK_INTERVAL_MS = 500;
    /**
     * There is one timestamp for all callers, so a tap on any view blocks taps on every other view
     * for the interval.
     */
    private static long lastClickTime;

    /** True when this tap may go through: false for a tap within half a second of the last one let through. */
    public static boolean isFastClick() {
        // With taps at 1000, 1300 and 1600 ms: 1000 passes and is stored; 1300 is only 300 ms
        // later and is refused without being stored; 1600 is 600 ms later and passes. The very
        // first tap always passes, because the field starts at 0.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL_MS) return false;
        lastClickTime = now;
        return true;
    }

    public static int getAppVersionCode(Context context) {
        // The long version code is cast to int, which keeps only its low 32 bits.
        return (int) packageInfo(context).getLongVersionCode();
    }

    public static String getAppVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package always exists, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // When there is no active network, the result is null and this reports false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static void clearCache() {
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanExternalCache();
    }

    /**
     * Calls back with the dialling code of the device's country (SIM country, else locale), found
     * by its ISO 3166 alpha-3 id in the server's list of dialling codes; nothing happens when it is
     * not there.
     */
    public static void getCountryCode(BaseActivity activity, DataBackListener listener) {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM country comes back as a two-letter code such as "cn"; when it is missing, the
        // locale's country is used instead.
        String iso = telephony != null ? telephony.getSimCountryIso() : null;
        if (TextUtils.isEmpty(iso)) iso = Locale.getDefault().getCountry();
        // The two-letter code is turned into the alpha-3 form the server ids use, for example "cn"
        // to "CHN".
        String country = new Locale("", iso).getISO3Country();
        // No loading dialog is shown and the failure listener is empty, so a failed lookup shows
        // no toast.
        RequestUtil.request(activity, false, false,
                () -> ApiUtils.getApiService().mobileCode(BaseRequestParams.hashMapParam(RequestParamsUtils.mobileCode())),
                (RequestUtil.OnSuccessListener<List<CountryCodeBean>>) result -> {
                    if (result.customData == null) return;
                    for (CountryCodeBean bean : result.customData) {
                        // The first id that matches, ignoring case, wins, and the loop stops
                        // there.
                        if (country.equalsIgnoreCase(bean.getId())) {
                            listener.success(bean.getMobileCode());
                            return;
                        }
                    }
                }, message -> { });
    }
}
