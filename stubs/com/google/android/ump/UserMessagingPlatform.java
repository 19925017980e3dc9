// Stand-in for the Google UMP consent SDK's UserMessagingPlatform: hands out the device's
// ConsentInformation; no consent form is available, so loadAndShowConsentFormIfRequired calls
// back at once with no error and loadConsentForm fails with a FormError (posted on the main
// looper).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private static final int FORM_UNAVAILABLE = 3;

    private UserMessagingPlatform() {
    }

    /** The state lives in the app's SharedPreferences, so every instance sees the same state. */
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** No form is required (none is available), so the form counts as dismissed at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) listener.onConsentFormDismissed(null);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            final OnConsentFormLoadFailureListener onFailure) {
        if (onFailure == null) return;
        final FormError error = new FormError(FORM_UNAVAILABLE, "No consent form is available");
        new Handler(Looper.getMainLooper()).post(() -> onFailure.onConsentFormLoadFailure(error));
    }
}
