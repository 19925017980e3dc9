package com.ixrerex.solarcleaner;

/** What the Android build generates for the app: a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ixrerex.solarcleaner";
}
