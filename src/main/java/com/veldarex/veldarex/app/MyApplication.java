/*
 * Fills the base application's setup hooks: it starts the mobile ads manager and swaps in request
 * settings built from a fixed test-device list, starts Firebase Analytics, and sets the static ad
 * unit ids that MainActivity reads. The static consent manager is replaced by SplashScreenActivity
 * on each of its starts.
 */
package com.veldarex.veldarex.app;

import ads.AdUnitConfig;

import adrequest.AdRequestSettings;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import baseapp.BaseApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

import managers.ConsentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobileads.MobileAdsManager;

public class MyApplication extends BaseApplication {

    public static ConsentManager consentManager;
    @Override
    public final void initAds() {
        // Since Android P, processes cannot share one WebView data directory, so any process whose
        // name differs from the package name gets a directory suffixed with its own process name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                && !getPackageName().equals(Application.getProcessName())) {
            WebView.setDataDirectorySuffix(Application.getProcessName());
        }

        MobileAdsManager.getInstance().initialize(this, null);

        List<String> testDeviceIds = Arrays.asList("762DEC7091DAC8921030A469B9CC411E", "4C120849C7A4851BE6A76C0AF0FA3E5F", "71F9D86597572C9098FD9030862FC140", "0c9c2a8f-eecf-490e-a275-e4ae3eaa943c", "fa0f7d22-1250-42bb-80bb-298595e2e1f3", "14f030e6-9902-4cd4-a4ec-7a0b2cb7045f");

        List<String> listDeviceIds = new ArrayList<>();
        listDeviceIds.clear();
        if (testDeviceIds != null) {
            listDeviceIds.addAll(testDeviceIds);
        }

        AdRequestSettings con = new AdRequestSettings(listDeviceIds, 1);

        MobileAdsManager t = MobileAdsManager.getInstance();

        // Replace the request settings so these devices are treated as test devices
        synchronized (t.lock) {
            AdRequestSettings oldConfig = t.requestSettings;
            t.requestSettings = con;
            if (t.adsClient != null) {
                oldConfig.getClass();
            }
        }
    }

    @Override
    public final void initLogging() {
    }

    @Override
    public final void initFirebase() {
        // The returned instance is discarded; the call only makes sure the analytics singleton
        // exists for this context.
        FirebaseAnalytics.getInstance(this);
    }

    @Override
    public final void initAdUnits() {
        // MainActivity.initAdUnitId copies interstitialAdUnitId from here, so these fields must be
        // set before that activity asks for its ad unit.
        AdUnitConfig.appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
        AdUnitConfig.interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }
}
