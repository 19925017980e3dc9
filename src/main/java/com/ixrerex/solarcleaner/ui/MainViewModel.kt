/*
 * Holds state for the main screens as LiveData and plain fields, and hands the junk-cleaning
 * members to a JunkCleaningState built from the same context. Its one piece of logic shows an
 * AppLovin interstitial. A loaded, ready ad is shown. An ad that exists but isn't ready gets a
 * retry posted two seconds later. With no ad at all, the caller gets false at once and adFinished
 * is notified.
 */
package com.ixrerex.solarcleaner.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.applovin.mediation.ads.MaxInterstitialAd
import app.db.sensor.SensorDao
import listeners.InterstitialListener
import livedata.notifyLiveData
import app.dispatch3.ActionRunnable
import app.model.WidgetItem
import app.junk.JunkCleaning
import app.junk.JunkCleaningState

class MainViewModel(context: Context, sensorDao: SensorDao) : ViewModel(), JunkCleaning by JunkCleaningState(context) {

    var count = 0
    var step = 0
    var offset = 0
    private var isRewardShowing = false;
    var isPending = false

    val items: MutableLiveData<Any?> = MutableLiveData()
    val selection: MutableLiveData<Any?> = MutableLiveData()
    val status: MutableLiveData<Any?> = MutableLiveData()
    /**
     * Starts at 0 rather than null, so observers always read a number.
     */
    val totalSize: MutableLiveData<Long> = MutableLiveData(0L)
    val message: MutableLiveData<Any?> = MutableLiveData()
    val progress: MutableLiveData<Any?> = MutableLiveData()
    var pendingItems: MutableList<Any?> = ArrayList()
    var results: List<Any?> = emptyList()

    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isInterstitialReady: MutableLiveData<Boolean> = MutableLiveData(false)
    val isRewardReady = MutableLiveData(false)
    val loadingAttempt: MutableLiveData<Int> = MutableLiveData(0)
    val adItems: MutableLiveData<List<WidgetItem?>?> = MutableLiveData()
    val interstitialAd: MutableLiveData<MaxInterstitialAd?> = MutableLiveData()
    val errorLoading: MutableLiveData<Int?> = MutableLiveData(null)
    val adFinished: MutableLiveData<app.animation.OneShotFlag> = MutableLiveData()
    val events: MutableLiveData<Any?> = MutableLiveData()

    // Read by the screens under these names: ad state the host observes, the home-open counter,
    // the sensor run's position and events, and the native ad slot.
    val adLoadedLiveData: MutableLiveData<Any?> = MutableLiveData()
    val interstitialLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val bannerLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val closeLiveData: MutableLiveData<app.animation.OneShotFlag> = MutableLiveData()
    val lastError: MutableLiveData<Any?> = MutableLiveData(null)
    val homeOpenCount: MutableLiveData<Int> = MutableLiveData(0)
    var calibrationIndex = 0
    var selectedIndex = 0
    val calibrationEvents: MutableLiveData<Any?> = MutableLiveData()
    val nativeAd: MutableLiveData<Any?> = MutableLiveData()
    val nativeAdEvent: MutableLiveData<Any?> = MutableLiveData()

    // The permission checklist, the TypeA screens' state and the file manager's lists.
    val hasMissingPermissions: MutableLiveData<Boolean> = MutableLiveData()
    var isPermissionFlowEnabled = true
    val isPaused: MutableLiveData<Boolean> = MutableLiveData(false)
    val introStatus: MutableLiveData<Boolean> = MutableLiveData()
    val refreshEvent: MutableLiveData<Any?> = MutableLiveData()
    val viewCount: MutableLiveData<Int> = MutableLiveData(0)
    var randomIssue: Pair<model.CardType, Int>? = null
    val files: MutableLiveData<ArrayList<Any?>> = MutableLiveData()
    val sectionFiles: MutableLiveData<ArrayList<Any?>> = MutableLiveData()
    val fileManagerShown: MutableLiveData<events.Event<Boolean>> = MutableLiveData()

    // This build has no demo (preview) mode: the screens show the device's real figures.
    fun isDemoMode(): Boolean = false

    // No purchase exists in this build, so the regular ad units are used.
    val isPremium = false

    // After the permission checklist, the sensors list opens.
    fun navigationAction(): Int = com.ixrerex.solarcleaner.R.id.sensorsFragment

    /**
     * Drops the Boolean the interstitial flow passes back, so the caller can't tell which outcome
     * ended it.
     */
    fun showAd(activity: Activity, callback: () -> Unit) = showInterstitial(activity) { callback() }

    /**
     * A new InterstitialListener is set on every call, replacing the previous one, so only the
     * latest callback is tied to the ad.
     */
    fun showInterstitial(activity: Activity, callback: (Boolean) -> Unit) {
        interstitialAd.value?.let {
            it.setListener(InterstitialListener(20, this, callback))
        }
        // Logs whether an ad object exists and whether it reports ready. The second value prints
        // null when there is no ad.
        Log.w("ADS (Applovin)", "showInterstitial: ${interstitialAd.value !=null } ${interstitialAd.value?.isReady}")
        if (interstitialAd.value != null) {
            if (interstitialAd.value?.isReady == true) {
                interstitialAd.value?.showAd(activity)
            } else {
                // Not ready: instead of showing, an ActionRunnable holding this view model, the
                // activity and the callback is posted to run on the main looper 2,000 ms later.
                // The activity stays referenced until then.
                Handler(Looper.getMainLooper()).postDelayed(
                    ActionRunnable(this, activity, 1, callback),
                    2_000
                )
            }
        } else {
            // With no ad object the flow ends at once. The caller gets false, then adFinished is
            // notified so its observers see the end too.
            callback.invoke(false)
            adFinished.notifyLiveData()
        }

    }

}
