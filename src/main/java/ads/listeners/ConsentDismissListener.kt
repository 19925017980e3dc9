/*
 * Starts AppLovin once the user closes the consent form, whether or not the dismissal reported an
 * error.
 */
package ads.listeners

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.ixrerex.solarcleaner.ui.MainActivity

class ConsentDismissListener(val activity: MainActivity) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        this.activity.initializeAppLovin()
    }
}
