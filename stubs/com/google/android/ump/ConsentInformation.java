// Stand-in for the Google UMP consent SDK's ConsentInformation: consent state kept on the device
// (SharedPreferences), no server. requestConsentInfoUpdate succeeds (callback posted on the main
// looper) and records that consent is not required, as no form is available; canRequestAds is
// true once an update has run; reset() clears the stored state.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private static final String PREFS = "ump_consent_information";
    private static final String KEY_UPDATED_AT = "info_updated_at";

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        prefs.edit().putLong(KEY_UPDATED_AT, System.currentTimeMillis()).apply();
        if (onSuccess != null) {
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }
    }

    /** True once a consent-information update has run (and not been reset since). */
    public boolean canRequestAds() {
        return prefs.contains(KEY_UPDATED_AT);
    }

    /** No consent form is available in this build. */
    public boolean isConsentFormAvailable() {
        return false;
    }

    /** Forgets the stored consent state, so the next start asks again. */
    public void reset() {
        prefs.edit().clear().apply();
    }
}
