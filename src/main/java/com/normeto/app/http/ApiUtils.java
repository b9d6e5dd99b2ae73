/*
 * Builds and caches one Retrofit ApiService for the app. getBaseUrl resolves the host, getClient
 * adds per-request headers, and getApiService joins them under a lock, rebuilding whenever the
 * resolved host changes.
 */
package com.normeto.app.http;

import com.normeto.app.BuildConfig;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the app. Every call carries the stored token, the system code,
 * the chosen language and area as headers. The host is read from the "api.host" system property or the
 * API_HOST environment variable, else BuildConfig.API_HOST.
 */
public class ApiUtils {

    public static final String ACCESS_SYS_CODE = "SAMPLEAPP_INFO_ANDROID";

    /**
     * Cached service and the base URL it was built with; both are guarded by the lock on
     * getApiService.
     */
    private static ApiService apiService;
    private static String apiServiceUrl;

    public static String getBaseUrl() {
        String host = System.getProperty("api.host");
        if (host == null || host.isEmpty()) host = System.getenv("API_HOST");
        if (host == null || host.isEmpty()) host = BuildConfig.API_HOST;
        return host.endsWith("/") ? host : host + "/";
    }

    private static OkHttpClient getClient() {
        // The interceptor reads token, language and area on each request, not at build time, so a
        // later login or language change reaches calls on an existing service; header() replaces
        // any value already set.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", LoginInfoUtil.getToken())
                        .header("accessSysCode", ACCESS_SYS_CODE)
                        .header("languageId", LanguageInfo.getLanguageId())
                        .header("areaId", LoginInfoUtil.getAreaID())
                        .build()))
                .build();
    }

    public static synchronized ApiService getApiService() {
        String url = getBaseUrl();
        // The host is resolved on every call, so setting "api.host" at runtime makes the next call
        // build a new service; callers holding the old one keep the old host.
        if (apiService == null || !url.equals(apiServiceUrl)) {
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(getClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after a successful build, so a failed build leaves the previous pair
            // intact.
            apiServiceUrl = url;
        }
        return apiService;
    }
}
