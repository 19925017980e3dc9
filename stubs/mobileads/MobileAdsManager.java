// Stand-in for the mobile-ads SDK's process-wide manager (initialise, request settings). No SDK
// runs here: initialise completes at once, and no ad ever fills (see o6.a_2).
package mobileads;

import android.content.Context;

public class MobileAdsManager {
    private static final MobileAdsManager INSTANCE = new MobileAdsManager();

    public final Object lock = new Object();
    public adrequest.AdRequestSettings requestSettings;
    /** The SDK's client; none is ever created here. */
    public Object adsClient;

    public static MobileAdsManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Runnable onInitialized) {
        if (onInitialized != null) {
            onInitialized.run();
        }
    }
}
