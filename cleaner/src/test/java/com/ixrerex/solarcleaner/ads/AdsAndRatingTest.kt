/*
 * Drives MainActivity under Robolectric through the rate dialog, a native-ad slot, interstitial
 * retries, the root delete action and a review request, and checks each outcome through the
 * shadows of dialogs, toasts, logs and started activities. Each test builds its own activity with
 * start(), which idles the main looper for thirty simulated seconds so launch-time work has
 * settled before the test acts. homeAgain() and rate() are used in that order: the first brings
 * the dialog up by showing home a second time, and the second fills it in and returns the intent
 * it launched.
 */
package com.ixrerex.solarcleaner.ads

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import ads.listeners.MainActivityAction
import app.model.SensorType
import com.github.saran2020.dragrating.DragRatingView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import livedata.notifyLiveData
import model.FileDirItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import review.ReviewHelper
import java.time.Duration

/** Rate dialog, native-ad slots, interstitials, root delete and review requests (job C12). */
@RunWith(RobolectricTestRunner::class)
class AdsAndRatingTest {
    /**
     * Getters rather than stored values, so each access asks the runtime environment again instead
     * of keeping a reference.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val settings get() = app.getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)

    /**
     * Runs before every test, so each launch reads the start flag as false and does not take the
     * first-start path.
     */
    @Before
    fun laterStart() = settings.edit().putBoolean("ALPHA_FIRST_START_APP", false).apply()

    /**
     * Advances the paused main looper one second per step, so delayed posts come due in order;
     * idle(2) runs two one-second idles.
     */
    private fun idle(seconds: Long) = repeat(seconds.toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /**
     * Creates, starts and resumes MainActivity with a plain ACTION_MAIN intent.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get().also { idle(30) }

    private fun viewModel(activity: MainActivity) = ViewModelProvider(activity)[MainViewModel::class.java]

    /** Home shown a second time, which is when the rate dialog comes. */
    private fun homeAgain(activity: MainActivity): AlertDialog? {
        // Going to the sensors screen and popping back shows home a second time.
        val nav = Navigation.findNavController(activity, R.id.nav_host)
        nav.navigate(R.id.sensorsFragment)
        idle(1)
        nav.popBackStack()
        idle(1)
        // Gives null when no dialog was recorded or the latest one is no longer showing; the
        // nullable cast lets an empty record through.
        return (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }
    }

    /**
     * Submit must stay disabled until stars are set; after the click the dialog closes,
     * ALREADY_RATED is stored, and the next queued start is returned.
     */
    private fun rate(dialog: AlertDialog, stars: Float): Intent {
        val submit = dialog.findViewById<Button>(R.id.rating_submit_button)!!
        assertFalse("no stars yet", submit.isEnabled)
        dialog.findViewById<DragRatingView>(R.id.rating_view)!!.setRating(stars)
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(settings.getBoolean("ALREADY_RATED", false))
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun fourStarsOrMoreOpenTheStorePageAndARatedAppIsNotAskedAgain() {
        val activity = start()
        // Five stars: the returned intent views the store page for this package.
        val store = rate(homeAgain(activity)!!, 5f)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, store.dataString)

        // Clears recorded dialogs so the check below cannot see the first dialog; a second launch
        // must show none because ALREADY_RATED is set.
        ShadowDialog.reset()
        assertNull(homeAgain(start()))
    }

    @Test
    fun fewerStarsOpenAMailChooser() {
        // Two stars: a chooser wrapping a mail intent whose selector carries the mailto: scheme.
        val chooser = rate(homeAgain(start())!!, 2f)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.selector!!.dataString)
    }

    @Test
    fun theNativeAdSlotShowsItsNoAdStateWhenTheAdStandInDoesNotFill() {
        val activity = start()
        Navigation.findNavController(activity, R.id.nav_host).navigate(R.id.sensorCalibrationResultFragment)
        idle(2)
        // With no ad loaded the container is hidden, and the ads log tag shows the native load
        // failed.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.container)!!.visibility)
        assertTrue(ShadowLog.getLogsForTag("ADS (Applovin)").any { it.msg.startsWith("onNativeAdLoadFailed") })
    }

    @Test
    fun aFailedInterstitialIsTriedOnceMoreAfterTwoSecondsAndTheFlowGoesOn() {
        val activity = start()
        val viewModel = viewModel(activity)
        // The load the started ad SDK asked for failed twice and stopped there; a finished ad asks again.
        assertEquals(204, viewModel.errorLoading.value)
        viewModel.adFinished.notifyLiveData()
        idle(1)
        // Clearing the value makes any later failure visible as a fresh 204.
        viewModel.errorLoading.value = null
        idle(2)
        assertEquals("retried after 2 s", 204, viewModel.errorLoading.value)
        viewModel.errorLoading.value = null
        // Ten more seconds without a value means the retry ran once only.
        idle(10)
        assertNull("no third try", viewModel.errorLoading.value)

        // Every third sensor opened asks for an interstitial first; without one the sensor opens.
        val compass = SensorModel(2, SensorType.COMPASS, false, "")
        // Three opens of the same sensor reach the interstitial request; with none loaded, the
        // compass screen still becomes the current destination.
        repeat(3) { activity.navigateToSensor(compass) }
        assertEquals(R.id.sensorCompassFragment, Navigation.findNavController(activity, R.id.nav_host).currentDestination!!.id)
    }

    @Test
    fun theRootDeletePathReportsNoRootOnThisDevice() {
        val activity = start()
        MainActivityAction(activity, 2).invoke(arrayListOf(
            FileDirItem("/system/app/Old.apk", "Old.apk", false, 0, 10, 0),
            FileDirItem("/system/priv-app/Cache", "Cache", true, 2, 0, 0)))
        // The search for su runs off the main thread, which then shows its answer.
        for (i in 0 until 50) {
            // Polls up to 50 times, each sleeping 100 ms in real time for the background search
            // and then idling one simulated second so its answer is posted.
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(100)
            idle(1)
        }
        assertEquals(app.getString(R.string.root_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReviewRequestWithoutThePlayStoreEndsQuietly() {
        val activity = start()
        // Drops queued starts, so the check below sees only what the review request started.
        shadowOf(app).clearNextStartedActivities()
        ReviewHelper.requestReview(activity)
        idle(2)
        // Nothing started and the activity is still running.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
