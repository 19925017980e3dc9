// Stand-in for the consent SDK's ConsentForm. No form is ever available here (see
// userconsent.ConsentComponent.loadConsentForm), so no instance exists.
package e9;

import android.app.Activity;

public interface b_2 {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(String formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
