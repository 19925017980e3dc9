/*
 * Runs MainActivity under Robolectric, jumps straight to one destination per test, and checks what
 * that screen shows, stores and starts. open() clears the first-start flag and adds an external
 * dir, builds the launcher activity, runs the looper 30 seconds, then navigates. Tests that need
 * device state call C13Host before open, so the screen reads it when created. A return from a
 * system screen is imitated with pause and resume in returnToApp, and the intents fired are read
 * back with lastStarted.
 */
package com.ixrerex.solarcleaner.c13

import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.about.AboutSdkFragment
import com.ixrerex.solarcleaner.ui.bluetooth.BluetoothFragment
import com.ixrerex.solarcleaner.ui.wifi.WiFiFragment
import com.ixrerex.solarcleaner.ui.wifi.speed.SpeedTestFragment
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import prefs.PreferenceStore
import java.time.Duration

/** The screens opened by destination id, run in MainActivity as the program joins them. */
@RunWith(RobolectricTestRunner::class)
class C13NavTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only in open; using activity or the helpers before open throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    private fun open(destination: Int) {
        PreferenceStore.putBoolean(app, "ALPHA_FIRST_START_APP", false)
        // Gives the storage-reading screens an external directory to find.
        ShadowEnvironment.addExternalDir("sdcard")
        // Launched with the plain launcher intent; the wanted screen is reached afterwards through
        // navigate.
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        idle(30)
        navigate(destination)
    }

    private fun navigate(destination: Int) {
        Navigation.findNavController(activity, R.id.nav_host).navigate(destination)
        // Three looper seconds let the new fragment build its view and run its posted work.
        idle(3)
    }

    private fun idle(seconds: Int) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    private fun screen() = Navigation.findNavController(activity, R.id.nav_host).currentDestination!!.id

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> fragment(): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment as T

    private fun returnToApp() {
        // Pausing and resuming runs the resume callbacks again, as returning from a system
        // settings screen would.
        controller.pause().resume()
        idle(3)
    }

    private fun click(id: Int) = activity.findViewById<View>(id)!!.performClick()

    /** The intent of the last activity started (the host hands the newest first; the older ones are dropped). */
    private fun lastStarted(): Intent {
        // The !! throws if nothing was started; the loop drains the queue so a later call sees
        // only newer starts.
        val newest = shadowOf(activity).nextStartedActivity!!
        while (shadowOf(activity).nextStartedActivity != null) continue
        return newest
    }

    @Test
    fun wifiShowsTheConnectionSixDaysOfTrafficAndAsksForLocationOnce() {
        // Today comes first: "300:40" is today and "410:60" is five days ago.
        C13Host.networkStats("300:40,120:0,80:25,0:10,55:5,410:60")
        C13Host.wifi("HomeNet")
        open(R.id.wifiFragment)
        val wifi = fragment<WiFiFragment>()
        // infoRows is a list of label-value pairs, turned into a map keyed by label.
        val rows = wifi.infoRows.toMap()
        assertEquals("\"HomeNet\"", rows["WAN name"])
        assertEquals("192.168.1.23", rows["IP"])
        assertEquals("Connected", rows["Status"])
        assertEquals("5180", rows["Frequency"])
        assertEquals("-58", rows["RSSI"])
        assertEquals("a4:2b:b0:11:22:33", rows["BSSID"])
        assertEquals("3", rows["Network id"])
        assertEquals("866", rows["TX link speed"])
        // six days, oldest first: the Wi-Fi bars hold Wi-Fi plus mobile, the mobile bars mobile alone
        val wifiBars = (wifi.binding.wifiBarList.adapter as components.BarChartAdapter).entries
        // Oldest first, Wi-Fi plus mobile: 410 + 60 = 470, 55 + 5 = 60, 0 + 10 = 10, 80 + 25 =
        // 105, 120 + 0 = 120, 300 + 40 = 340.
        assertEquals(listOf(470f, 60f, 10f, 105f, 120f, 340f), wifiBars.map { it.second })
        // The same days oldest first, with the mobile share alone.
        assertEquals(listOf(60f, 5f, 10f, 25f, 0f, 40f), wifi.adapterBar.entries.map { it.second })
        assertTrue(wifi.childFragmentManager.findFragmentByTag("TAG") is dialogs.PermissionDialog)

        // Leaving and reopening the screen must not show the permission dialog again, so it is
        // asked for only once.
        activity.onBackPressedDispatcher.onBackPressed()
        navigate(R.id.wifiFragment)
        assertNull(fragment<WiFiFragment>().childFragmentManager.findFragmentByTag("TAG"))
    }

    @Test
    fun speedTestMeasuresAgainstTheLocalServerAndStoresTheResults() {
        // speedServer puts its loopback URL into SPEED_TEST_SERVER before the screen opens, so the
        // test never leaves the machine.
        val server = C13Host.speedServer()
        try {
            open(R.id.speedTestFragment)
            click(R.id.action_button)
            val speed = fragment<SpeedTestFragment>()
            // Polls up to 100 times. Each time it sleeps 100 ms of real time for the network work,
            // then runs one looper second for the main-thread updates, giving about 10 s of wall
            // time at most.
            for (i in 0 until 100) {
                if (speed.viewModel.isRunning.value == false) break
                Thread.sleep(100)
                idle(1)
            }
            assertEquals(false, speed.viewModel.isRunning.value)
            assertTrue(PreferenceStore.getLong(app, "SPEED_TEST_DOWNLOAD") > 0)
            assertTrue(PreferenceStore.getLong(app, "SPEED_TEST_UPLOAD") > 0)
            // The download row must show the stored value followed by " Mbps".
            assertEquals(PreferenceStore.getLong(app, "SPEED_TEST_DOWNLOAD").toString() + " Mbps", speed.binding.downloadItem.value.text.toString())
            assertEquals("Start", speed.binding.actionButton.text.toString())
            // Each reading's animation replaced the last one's listeners on the dial's one animator.
            val dial = speed.binding.speedometer
            // Reads the private field by reflection, so renaming animator breaks this test.
            val animator = dial.javaClass.getDeclaredField("animator").apply { isAccessible = true }.get(dial) as ValueAnimator
            assertEquals(1, animator.listeners.size)
        } finally {
            // Runs even when an assertion fails, so the port is always released.
            server.stop(0)
        }
    }

    @Test
    fun bluetoothOffOffersTheSwitchThenListsBondedDevices() {
        // The "off:" prefix leaves the adapter switched off, with two bonded devices.
        C13Host.bluetooth("off:Headphones,Car kit")
        open(R.id.bluetoothFragment)
        val bluetooth = fragment<BluetoothFragment>()
        assertEquals("3C:5A:B4:00:00:01", bluetooth.binding.address.value.text.toString())
        assertEquals(View.VISIBLE, bluetooth.binding.enableBluetooth.visibility)
        click(R.id.enable_bluetooth)
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, lastStarted().action)

        // The adapter is switched on in the shadow, then returnToApp lets the screen re-read it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        returnToApp()
        assertEquals("True", bluetooth.binding.enabledStatus.value.text.toString())
        assertEquals(View.GONE, bluetooth.binding.enableBluetooth.visibility)
        // Both bonded devices from the spec are listed.
        assertEquals(2, bluetooth.binding.deviceList.adapter!!.itemCount)
    }

    @Test
    fun aboutRowsDataSettingsAndSdkSearch() {
        open(R.id.aboutFragment)
        val consentRow = activity.findViewById<View>(R.id.about_us)!!
        assertEquals(app.getString(R.string.preference_consent_title), consentRow.findViewById<TextView>(R.id.row_title)!!.text.toString())
        click(R.id.feedback)
        val mail = lastStarted()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The feedback intent targets the mailto: URI built from the mail_address string.
        assertEquals("mailto:" + app.getString(R.string.mail_address), mail.dataString)
        click(R.id.share)
        assertEquals(Intent.ACTION_CHOOSER, lastStarted().action)
        click(R.id.about_us)
        idle(2)
        assertEquals(R.id.aboutDataSettingsFragment, screen())
        // Turning off the ad-storage switch must write adStorage as false and leave
        // adPersonalization stored as true.
        activity.findViewById<View>(R.id.ad_storage)!!.findViewById<View>(R.id.switch_row_switch)!!.performClick()
        assertFalse(PreferenceStore.getBoolean(app, "adStorage", true))
        assertTrue(PreferenceStore.getBoolean(app, "adPersonalization", false))

        navigate(R.id.aboutSdkFragment)
        val sdk = fragment<AboutSdkFragment>()
        sdk.requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view)!!.setQuery("analytics", false)
        // The count is read straight after setQuery, with no looper idling in between.
        assertEquals(2, sdk.adapter.itemCount)
        sdk.requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view)!!.setQuery("zzz", false)
        assertEquals(0, sdk.adapter.itemCount)
    }

    @Test
    fun permissionIntroMovesOnOnlyOnceStorageAndUsageAreBothGranted() {
        // Both app ops are denied before open, since the host allows every op by default.
        C13Host.deny("storage")
        C13Host.deny("usage")
        open(R.id.permissionIntroFragment)
        C13Host.grant("storage")
        returnToApp()
        // Storage alone is not enough to move on.
        assertEquals(R.id.permissionIntroFragment, screen())
        C13Host.grant("usage")
        returnToApp()
        // Once usage access is granted as well, the intro moves to sensorsFragment and sets
        // FIRST_CALIBRATION.
        assertEquals(R.id.sensorsFragment, screen())
        assertTrue(PreferenceStore.getBoolean(app, "FIRST_CALIBRATION", false))
    }

    @Test
    fun batteryScreenAsksForTheExemptionAndMovesOnOnceExempt() {
        open(R.id.permissionBatteryFragment)
        click(R.id.battery_button)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, lastStarted().action)
        returnToApp()
        assertEquals(R.id.permissionBatteryFragment, screen())
        C13Host.grant("battery")
        returnToApp()
        assertEquals(R.id.dashboard, screen())
    }

    @Test
    fun homeTypeACountsProblemsAndScanOpensTheFirstOne() {
        open(R.id.homeFragmentTypeA)
        click(R.id.home_scan_button)
        idle(2)
        // With no problem counts stored, the scan button leaves the home screen in place.
        assertEquals(R.id.homeFragmentTypeA, screen())

        // APP_LOCK 1 plus SENSORS 2 gives the "3 Problems Found" checked below; refreshProblems
        // and a fresh navigate make the screen rebuild with those counts.
        PreferenceStore.preferences(app).edit().putInt("APP_LOCK", 1).putInt("SENSORS", 2).apply()
        activity.refreshProblems()
        navigate(R.id.homeFragmentTypeA)
        assertEquals("3 Problems Found", activity.findViewById<android.widget.TextView>(R.id.problems_text)!!.text.toString())
        click(R.id.home_scan_button)
        idle(2)
        assertEquals(R.id.sensorsFragment, screen())
    }

    @Test
    fun introTypeAStepsThroughItsTextsThenStartOpensHome() {
        open(R.id.introTypeAFragment)
        // Set after open and followed by ten looper seconds, so the intro steps through its texts
        // until the start button shows; pressing it must clear the flag again.
        PreferenceStore.putBoolean(app, "ALPHA_FIRST_START_APP", true)
        idle(10)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.intro_start_button)!!.visibility)
        click(R.id.intro_start_button)
        idle(3)
        assertEquals(R.id.dashboard, screen())
        assertFalse(PreferenceStore.getBoolean(app, "ALPHA_FIRST_START_APP", true))
    }

    @Test
    fun junkSuccessTypeAShowsTheCleanedSizeAndItsCardsOpenSections() {
        // Registers the netstats service with no days, so every daily total is zero.
        C13Host.networkStats("")
        open(R.id.junkCleanSuccessTypeAFragment)
        // The value is set on the activity-scoped MainViewModel after the screen is open, and the
        // text is read without idling.
        ViewModelProvider(activity)[MainViewModel::class.java].cleanedSize.value = 1_536_000L
        assertEquals("1.5 MB", activity.findViewById<android.widget.TextView>(R.id.junk_success_size)!!.text.toString())
        // the cards leave out junk, speed test and this screen's own card: Wi-Fi info comes first
        val cards = activity.findViewById<View>(R.id.junk_success_cards)!!.findViewById<RecyclerView>(R.id.pager)!!
        // The !! fails if position 0 has not been laid out as a view holder.
        val first = cards.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Wi-Fi info", first.findViewById<android.widget.TextView>(R.id.recommendation_title)!!.text.toString())
        first.performClick()
        idle(2)
        assertEquals(R.id.wifiFragment, screen())
    }

    @Test
    fun sensorsTypeAListsTheSensorsAndOpensThemFromTheListOrTheButton() {
        open(R.id.sensorsTypeAFragment)
        val list = activity.findViewById<RecyclerView>(R.id.sensors_list)!!
        assertEquals(8, list.adapter!!.itemCount)
        // Position 1 in the list opens the compass.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(2)
        assertEquals(R.id.sensorCompassFragment, screen())

        navigate(R.id.sensorsTypeAFragment)
        click(R.id.sensors_start_btn)
        idle(2)
        assertEquals(R.id.sensorAccelerometerFragment, screen())
        // The start button opens the accelerometer and leaves further sensors pending in the
        // activity-scoped SensorsViewModel.
        assertNotEquals(0, ViewModelProvider(activity)[com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel::class.java].pending.size)
    }
}
