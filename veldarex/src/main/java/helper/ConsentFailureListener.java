package helper;

import android.app.Activity;
import android.util.Log;

import managers.ConsentManager;

import userconsent.ConsentState;

/**
 * The consent information could not be updated: the splash goes on without a form.
 */
public class ConsentFailureListener implements ConsentState.OnUpdateFailureListener {
    private final ConsentManager manager;
    private final Activity activity;

    public ConsentFailureListener(ConsentManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(String formError) {
        Log.w("ConsentManager", "Consent update failed: " + formError);
        manager.onConsentReady(activity);
    }
}
