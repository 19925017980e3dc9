// Stand-in for the consent SDK's consent-information update task. There is no server: the state
// kept on the device is the answer, and a device that never answered needs no consent (no form is
// available), so the update always succeeds.
package consenttask;

import android.app.Activity;

import consentrequest.ConsentRequestSettings;

import userconsent.ConsentRequester;
import userconsent.ConsentState;

public class ConsentUpdateTask implements Runnable {
    private final ConsentRequester requester;
    private final ConsentState.OnUpdateSuccessListener success;

    public ConsentUpdateTask(ConsentRequester requester, Activity activity, ConsentRequestSettings settings,
            ConsentState.OnUpdateSuccessListener success, ConsentState.OnUpdateFailureListener failure, int kind) {
        this.requester = requester;
        this.success = success;
    }

    @Override
    public void run() {
        ConsentState state = requester.state;
        synchronized (state.lock) {
            state.updateRequested = false;
            if (state.getConsentStatus() == ConsentState.UNKNOWN) {
                state.setConsentStatus(ConsentState.NOT_REQUIRED);
            }
        }
        success.onConsentInfoUpdateSuccess();
    }
}
