package com.normeto.app;

public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.normeto.app";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 25040123;

    public static final String VERSION_NAME = "1.3.0";

    public static final String API_HOST = "https://api01.market.example";

    public static final boolean LOG_DEBUG = false;
}
