// Stand-in for the AppLovin SDK's AppLovinSdk entry point: no ad network is reached.
// initializeSdk completes at once (its callback, with a configuration, is posted on the main
// looper); the mediation debugger is not available and only logs.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinSdk {

    /** Called on the main looper once initialization has completed. */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;
    private AppLovinSdkConfiguration configuration;

    private AppLovinSdk() {
    }

    /** One SDK instance per process. */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    /** Completes initialization; a later call gets the same configuration. */
    public void initializeSdk(final SdkInitializationListener listener) {
        synchronized (this) {
            if (configuration == null) {
                configuration = new AppLovinSdkConfiguration(mediationProvider);
            }
        }
        final AppLovinSdkConfiguration done = configuration;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(done));
        }
    }

    public void showMediationDebugger() {
        Log.i("AppLovinSdk", "mediation debugger not available (stand-in, no ad networks)");
    }
}
