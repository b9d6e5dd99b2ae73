package com.seldenex.android.module_library;

public final class BuildConfig {

    /**
     * Build flavour for the Xiaomi store, which leaves out the recruitment module.
     */
    public static final boolean ENVIRONMENT_XIAOMI = false;
}
