package fragments;

import ads.AdUnitConfig;

import com.veldarex.veldarex.ui.activity.MainActivity;
import com.veldarex.veldarex.ui.fragment.WelcomeFragment;

import managers.ConsentManager;

import o6.a_2;

/**
 * Consent is ready on the welcome screen: ads may be requested, so the ad shown when the screen
 * is left is loaded into the host.
 */
public class WelcomeConsentListener implements ConsentManager.ConsentListener {
    private final WelcomeFragment fragment;

    public WelcomeConsentListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConsentReady() {
        MainActivity host = (MainActivity) fragment.requireActivity();
        a_2.load(host, AdUnitConfig.interstitialAdUnitId, new a_2.LoadCallback() {
            @Override
            public void onAdLoaded(a_2 ad) {
                host.consentForm = ad;
            }

            @Override
            public void onAdFailedToLoad(String error) {
            }
        });
    }
}
