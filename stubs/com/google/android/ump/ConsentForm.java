// Stand-in for the Google UMP consent SDK's ConsentForm: a consent form that can be shown.
// No form is available in this build, so none is ever loaded; the type and its dismissal
// callback are what the app names.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    /** Called when the form is closed; the error is null when it closed normally. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
