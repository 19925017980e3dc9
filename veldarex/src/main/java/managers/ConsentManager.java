package managers;

import android.app.Activity;

import e9.b_2;

import userconsent.ConsentState;

/**
 * Keeps the outcome of the consent check made on the splash screen: the consent state and a form
 * that still has to be shown (on the welcome screen). finishListener is the splash screen's,
 * listener the welcome screen's.
 */
public class ConsentManager {
    public ConsentState consentState;
    public b_2 consentForm;
    public Runnable finishListener;
    public ConsentListener listener;

    public interface ConsentListener {
        void onConsentReady();
    }

    /**
     * Consent is settled (given, not required, or the check failed): the splash may go on.
     */
    public void onConsentReady(Activity activity) {
        if (finishListener != null) {
            finishListener.run();
        }
    }
}
