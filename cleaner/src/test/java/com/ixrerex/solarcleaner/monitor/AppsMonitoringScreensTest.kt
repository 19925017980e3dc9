/*
 * Checks the apps monitoring list and details screens against two apps installed through
 * HostDevice, with HostDevice.FreshUsageStats shadowing usage stats. open() marks the first start
 * done, installs both apps and starts MainActivity. It then idles 30 seconds and navigates to the
 * given destination with its arguments. idle() mixes short real sleeps with looper steps, and the
 * list test waits further until its count is filled.
 */
package com.ixrerex.solarcleaner.monitor

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.host.HostDevice
import com.ixrerex.solarcleaner.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Apps monitoring lists the installed apps with today's use and storage; details sum each period. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [HostDevice.FreshUsageStats::class])
class AppsMonitoringScreensTest {
    /**
     * Each second is four rounds of 20 ms real sleep followed by 250 ms of looper time, so results
     * posted from other threads are delivered by the next step.
     */
    private fun idle(seconds: Int) = repeat(seconds * 4) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    private fun open(destination: Int, args: Bundle? = null): MainActivity {
        RuntimeEnvironment.getApplication().getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)
            .edit().putBoolean("ALPHA_FIRST_START_APP", false).apply()
        // By the assertions, the three minute values add up per period on the details screen: 30,
        // then 30 + 120 = 150 (2h 30m), then 150 + 400 = 550 (9h 10m). The first values of both
        // apps, 30 + 45 = 75 min, give the list's 1h 15m.
        HostDevice.installApp("com.example.maps", "Maps", 30, 120, 400, 50_000_000)
        // Chat's 10,000,000 bytes plus Maps' 50,000,000 make the list header's 60.00 MB.
        HostDevice.installApp("com.example.chat", "Chat", 45, 0, 60, 10_000_000)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        idle(30)
        Navigation.findNavController(main, R.id.nav_host).navigate(destination, args)
        idle(3)
        return main
    }

    private fun text(main: MainActivity, id: Int) = main.requireViewById<TextView>(id).text.toString()

    private fun screen(main: MainActivity) = Navigation.findNavController(main, R.id.nav_host).currentDestination!!.id

    @Test
    fun listShowsTodaysUseAndStorageAndKillsApps() {
        val main = open(R.id.appsMonitoringFragment)
        // Idles up to 30 more seconds, one at a time, while the apps count is still empty.
        repeat(30) { if (text(main, R.id.apps_number).isEmpty()) idle(1) }
        val list = main.requireViewById<RecyclerView>(R.id.apps_recycler_view)
        val names = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.monitored_app_name).text.toString() }
        // Only the two test apps' names are kept before comparing, so any other listed rows do not
        // matter.
        assertEquals(listOf("Chat", "Maps"), names.filter { it == "Maps" || it == "Chat" }.sorted())
        // The count shown must equal the number of rows laid out.
        assertEquals(names.size.toString(), text(main, R.id.apps_number))
        assertEquals("1h 15m", text(main, R.id.apps_running_since))
        assertEquals("60.00 MB", text(main, R.id.apps_space))

        main.requireViewById<View>(R.id.apps_first_action).performClick()
        // The shadow ActivityManager keeps the last package passed to killBackgroundProcesses.
        val killed = shadowOf(main.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).backgroundPackage
        // The first action ends with the last app in the adapter's current list.
        assertEquals((list.adapter as com.ixrerex.solarcleaner.ui.applications.DiffingAppsAdapter).currentList.last().packageName, killed)

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.monitored_app_name).text == "Maps" }.performClick()
        // Tapping the Maps row opens its details screen.
        idle(2)
        assertEquals(R.id.appsMonitoringDetailsFragment, screen(main))
        assertEquals("Maps", text(main, R.id.details_app_name))
    }

    @Test
    fun detailsSumEachPeriodAndShowGrantedPermissions() {
        val main = open(R.id.appsMonitoringDetailsFragment, Bundle().apply { putString("package", "com.example.maps") })
        val usage = main.requireViewById<View>(R.id.details_usage_card)
        fun value(card: View, id: Int) = card.requireViewById<TextView>(id).text.toString()
        assertEquals(listOf("30m", "2h 30m", "9h 10m"),
            listOf(R.id.card_first_value, R.id.card_second_value, R.id.card_third_value).map { value(usage, it) })
        assertEquals("23.8 MB", value(main.requireViewById(R.id.details_storage_card), R.id.card_first_value))
        // The title counts 2 of 5, and the chips list INTERNET then CAMERA in that order.
        assertEquals("Permissions 2/5", text(main, R.id.details_permissions_title))
        val chips = main.requireViewById<ViewGroup>(R.id.details_permissions_container)
        assertEquals(listOf("INTERNET", "CAMERA"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })

        main.requireViewById<View>(R.id.details_permissions_button).performClick()
        val started = shadowOf(main).nextStartedActivity
        // The permissions button opens the system app details screen for this package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:com.example.maps", started.dataString)
    }

    @Test
    fun detailsOfAnAppThatIsNotInstalledGoBack() {
        val main = open(R.id.appsMonitoringDetailsFragment, Bundle().apply { putString("package", "com.example.gone") })
        // For a package that is not installed, the details screen goes back and the dashboard is
        // shown.
        assertEquals(R.id.dashboard, screen(main))
    }
}
