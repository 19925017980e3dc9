package helper;

import android.app.Activity;

import managers.ConsentManager;

import userconsent.ConsentComponent;
import userconsent.ConsentState;

/**
 * The consent information was updated. A form, if one is available, is loaded and kept for the
 * welcome screen; either way the splash goes on.
 */
public class ConsentSuccessListener implements ConsentState.OnUpdateSuccessListener {
    private final ConsentManager manager;
    private final Activity activity;

    public ConsentSuccessListener(ConsentManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (manager.consentState.isConsentFormAvailable()) {
            ConsentComponent.loadConsentForm(activity, form -> {
                manager.consentForm = form;
                manager.onConsentReady(activity);
            }, error -> manager.onConsentReady(activity));
        } else {
            manager.onConsentReady(activity);
        }
    }
}
