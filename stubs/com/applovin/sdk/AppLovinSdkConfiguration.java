// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: what AppLovinSdk.initializeSdk
// hands to its callback when initialization has completed.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {

    private final String mediationProvider;

    AppLovinSdkConfiguration(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }
}
