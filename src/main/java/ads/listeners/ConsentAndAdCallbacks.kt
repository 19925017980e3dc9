/*
 * Implements the callbacks of the consent and ad start-up chain for MainActivity. A consent-info
 * update either initialises AppLovin at once, when ads may already be requested or the update
 * fails, or loads a consent form using two fresh instances of this class as its success and
 * failure listeners. Every consent outcome sets the view model's isInterstitialReady to true. When
 * the AppLovin SDK reports that it has initialised, reward readiness is set and the ad-finished
 * and close LiveData are notified. The same class also turns each paid ad revenue event into an
 * ad_impression analytics event, and mode only changes behaviour there.
 */
package ads.listeners

import android.os.Bundle
import android.util.Log
import app.analytics.AnalyticsHolder
import livedata.notifyLiveData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.ixrerex.solarcleaner.ui.MainActivity

class ConsentAndAdCallbacks(
    val activity: MainActivity,
    val mode: Int
) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    AppLovinSdk.SdkInitializationListener,
    MaxAdRevenueListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener {

    /**
     * Builds a Bundle from the ad's unit id, format label, network name and revenue, with the
     * currency fixed to USD, and logs it as ad_impression. Any exception is caught and printed, so
     * a reporting failure doesn't escape the ad callback.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        when (mode) {
            3 -> {
                try {
                    // In mode 3 the activity's analytics field is filled first if it is empty, and
                    // in both branches it is then set to the holder's instance.
                    if (activity.analytics == null) {
                        activity.analytics = AnalyticsHolder.getAnalytics()
                    }
                    val analytics = AnalyticsHolder.getAnalytics()
                    activity.analytics = analytics
                    val bundle = Bundle()
                    bundle.putString("ad_platform", "appLovin")
                    bundle.putString("ad_unit_name", ad.adUnitId)
                    bundle.putString("ad_format", ad.format.label)
                    bundle.putString("ad_source", ad.networkName)
                    bundle.putDouble("value", ad.revenue)
                    bundle.putString("currency", "USD")
                    analytics.logEvent("ad_impression", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    val analytics = AnalyticsHolder.getAnalytics()
                    activity.analytics = analytics
                    val bundle = Bundle()
                    bundle.putString("ad_platform", "appLovin")
                    bundle.putString("ad_unit_name", ad.adUnitId)
                    bundle.putString("ad_format", ad.format.label)
                    bundle.putString("ad_source", ad.networkName)
                    bundle.putDouble("value", ad.revenue)
                    bundle.putString("currency", "USD")
                    analytics.logEvent("ad_impression", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        // A form that fails to load still marks the interstitial as ready, so consent doesn't hold
        // ads back. This path does not call initializeAppLovin.
        activity.viewModel.isInterstitialReady.value = true
        Log.w("TAG", "loadConsentForm: NOT " + error.message)
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm?) {
        // Stores the form on the activity so it can be shown later. The form may be null.
        activity.consentForm = form
        activity.viewModel.isInterstitialReady.value = true
        Log.w("TAG", "loadConsentForm: OK")
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        // Even when the consent status can't be refreshed, ads go ahead: readiness is set and
        // AppLovin is initialised.
        Log.w("TAG", "prepareAdmob: NOT " + error.errorCode)
        activity.viewModel.isInterstitialReady.value = true
        activity.initializeAppLovin()
    }

    override fun onConsentInfoUpdateSuccess() {
        val info = activity.consentInformation
        // When canRequestAds is true no form is needed before ads, so AppLovin starts at once.
        // Otherwise a form is loaded and AppLovin starts only after later callbacks, such as
        // ConsentDismissListener.
        if (info != null && info.canRequestAds()) {
            activity.viewModel.isInterstitialReady.value = true
            val builder = StringBuilder("prepareAdmob: NOT OK ")
            val currentInfo = activity.consentInformation
            Log.w("TAG", builder.append(currentInfo?.isConsentFormAvailable()).toString())
            activity.initializeAppLovin()
        } else {
            Log.w("TAG", "prepareAdmob: NOT NOT")
            Log.w("TAG", "prepareAdmob: LOAD")
            // The two new instances use modes 4 and 5. Since mode matters only for revenue
            // logging, both act here purely as form-load listeners.
            UserMessagingPlatform.loadConsentForm(
                activity,
                ConsentAndAdCallbacks(activity, 4),
                ConsentAndAdCallbacks(activity, 5)
            )
        }
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        // Called by AppLovin after the SDK has started. The configuration is not read, so a null
        // configuration changes nothing here.
        activity.viewModel.isRewardReady.value = true
        activity.viewModel.adFinished.notifyLiveData()
        activity.viewModel.closeLiveData.notifyLiveData()
    }
}
