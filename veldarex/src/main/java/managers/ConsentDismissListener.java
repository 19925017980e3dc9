package managers;

import android.app.Activity;

import e9.b_2;

/**
 * The consent form shown on the welcome screen was closed: it is no longer pending, and the
 * screen's listener hears that consent is ready.
 */
public class ConsentDismissListener implements b_2.OnConsentFormDismissedListener {
    private final ConsentManager manager;
    private final Activity activity;

    public ConsentDismissListener(ConsentManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(String formError) {
        manager.consentForm = null;
        if (manager.listener != null) {
            manager.listener.onConsentReady();
        }
    }
}
