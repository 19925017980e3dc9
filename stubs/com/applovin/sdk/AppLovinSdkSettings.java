// Stand-in for the AppLovin SDK's AppLovinSdkSettings: holds the flags the app sets.
package com.applovin.sdk;

public final class AppLovinSdkSettings {

    private boolean creativeDebuggerEnabled = true;

    AppLovinSdkSettings() {
    }

    public void setCreativeDebuggerEnabled(boolean enabled) {
        creativeDebuggerEnabled = enabled;
    }
}
