// Stand-in for the consent SDK's ConsentInformation: the consent status is kept on the device
// (shared preferences); no form is ever available.
package userconsent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentState {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    public interface OnUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnUpdateFailureListener {
        void onConsentInfoUpdateFailure(String formError);
    }

    public final Object lock = new Object();
    public boolean updateRequested;
    public final ConsentRequester requester;
    private final SharedPreferences prefs;

    ConsentState(Context context) {
        prefs = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
        requester = new ConsentRequester(this);
    }

    public int getConsentStatus() {
        return prefs.getInt("status", UNKNOWN);
    }

    public void setConsentStatus(int status) {
        prefs.edit().putInt("status", status).apply();
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    /**
     * Always false in this stub, unlike the consent SDK, which reports whether its last update
     * found a form.
     */
    public boolean isConsentFormAvailable() {
        return false;
    }
}
