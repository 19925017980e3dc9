/*
 * Drives MainActivity under Robolectric, with HostStorage shadowing the storage figures, to check
 * home's memory section and the permission sheets. Each test starts home through home(), which
 * sets the RAM and storage figures and marks the first start done. idle() then moves the main
 * looper's clock so posted and delayed work runs. A permission is denied or granted by setting its
 * app op with permit(). A sheet is the first PhotoInfoDialog in a fragment manager, and turnOn()
 * flips its switch and returns the Intent that was started. visits() must be called before the
 * navigation it is meant to record, since it only sees later destination changes.
 */
package com.ixrerex.solarcleaner.memory

import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import org.robolectric.shadows.ShadowBuild
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.navigation.Navigation
import app.dialogs.PhotoInfoDialog
import app.model.CleanupType
import app.model.LockTarget
import app.model.StorageCategory
import app.storage.ui.StorageAdapter
import com.ixrerex.solarcleaner.HostStorage
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.memory.MemoryFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * Home's memory section (usage-access sheet or the memory screen with RAM and storage figures) and
 * the permission sheets: each switch asks for its permission, and once it is granted the section
 * the user asked for opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostStorage::class])
class MemoryAndPermissionSheetsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadowed AppOpsManager, through which permit() and the autostart test set op modes for this
     * app's uid and package.
     */
    private val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

    /**
     * Advances the main looper one second at a time and runs every task due in each step, so
     * idle(6) moves the clock six seconds.
     */
    private fun idle(seconds: Long) = repeat(seconds.toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /**
     * MODE_IGNORED makes a permission read as not granted in these tests, and MODE_ALLOWED makes
     * it read as granted.
     */
    private fun permit(op: String, mode: Int) = shadowOf(appOps).setMode(op, Process.myUid(), app.packageName, mode)

    /** A later start on home, the device with 8 GB of RAM (3 GB free) and 64 GB of storage (16 GB free). */
    private fun home(): ActivityController<MainActivity> {
        // The memory screen's figures come from here: used is total minus available, 8e9 − 3e9 =
        // 5e9 bytes, shown as 5.0GB, and 5 of 8 is 62.5 %, shown as 63%.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 8_000_000_000L; availMem = 3_000_000_000L; threshold = 750_000_000L })
        // Two apps with sizes; the app's own package has none, so its query fails.
        HostStorage.give(16_000_000_000L, 64_000_000_000L, 3_200_000_000L, 1_100_000_000L, 6_400_000_000L,
            "com.example.maps:1500000000", "com.example.music:800000000")
        // Marks the first start as done so the activity starts as a later start on home; it is
        // written before the activity is built so the start reads it.
        app.getSharedPreferences("alpha_settings", Context.MODE_PRIVATE).edit().putBoolean("ALPHA_FIRST_START_APP", false).apply()
        // setup() runs create, start, resume and visible. The 30 idle seconds let the start-up
        // work queued on the main looper finish before a test navigates.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        idle(30)
        return controller
    }

    private fun screen(activity: MainActivity) = Navigation.findNavController(activity, R.id.nav_host).currentDestination!!.id

    /** The screens opened from now on, with the section the progress screen is given. */
    private fun visits(activity: MainActivity) = ArrayList<String>().also { seen ->
        Navigation.findNavController(activity, R.id.nav_host).addOnDestinationChangedListener { _, destination, args ->
            seen.add(activity.resources.getResourceEntryName(destination.id) + (args?.getString("app_section")?.let { " $it" } ?: ""))
        }
        // NavController calls a newly added listener at once with the current destination, so
        // clearing drops that entry and the list keeps only later visits, such as
        // "progressFragment MEMORY" or "memoryFragment".
        seen.clear()
    }

    /**
     * Null when no sheet is shown on the activity's own fragment manager; a sheet shown by a child
     * fragment is not found here.
     */
    private fun sheet(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<PhotoInfoDialog>().firstOrNull()

    /** Turns the sheet's switch on and returns the screen it opened. */
    private fun turnOn(sheet: PhotoInfoDialog): Intent {
        // Setting isChecked fires the switch's change listener, which is what starts the settings
        // screen.
        sheet.binding.toggleSwitch.isChecked = true
        idle(1)
        // nextStartedActivity takes the Intent out of the shadow's queue, so each call returns a
        // newer start or null.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun memorySectionWithUsageAccessShowsRamAndStorageByCategory() {
        val activity = home().get()
        val seen = visits(activity)
        // Usage access is not denied in this test, so the section goes through the progress screen
        // to the memory screen and no sheet is shown.
        activity.navigateToSection(LockTarget.MEMORY)
        idle(6)
        assertNull(sheet(activity))
        assertEquals(listOf("progressFragment MEMORY", "memoryFragment"), seen)
        // The primary navigation fragment is the nav host, and its first child fragment is the
        // screen it shows.
        val memory = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as MemoryFragment
        val binding = memory.binding!!
        assertEquals(listOf("3.0GB", "5.0GB", "8.0GB", "0.75GB", "false", "63%"),
            listOf(binding.freeView, binding.usedView, binding.totalView, binding.thresholdView, binding.lowMemoryView,
                binding.percentageView).map { it.text.toString() })
        // The storage figures are read on a background thread.
        for (i in 0 until 100) {
            // Waits at most 100 rounds of 50 ms real sleep plus one looper second, so the
            // background thread can finish and the result it posts to the main looper is
            // delivered.
            if (binding.recyclerView.adapter is StorageAdapter) break
            Thread.sleep(50)
            idle(1)
        }
        @Suppress("UNCHECKED_CAST")
        val rows = (ReflectionHelpers.getField<ArrayList<Pair<StorageCategory, String>>>(binding.recyclerView.adapter, "items")).toMap()
        // 2.3 GB of the two apps in GiB; the own package without stats leaves the other rows filled.
        assertEquals("2.14GB", rows[StorageCategory.APP])
        // The media rows are bytes divided by 1024³: 3.2e9 / 1,073,741,824 ≈ 2.98, 1.1e9 gives
        // 1.02 and 6.4e9 gives 5.96.
        assertEquals("2.98GB", rows[StorageCategory.IMAGE])
        assertEquals("1.02GB", rows[StorageCategory.AUDIO])
        assertEquals("5.96GB", rows[StorageCategory.VIDEO])
        // Free and used are in decimal GB: 64 − 16 = 48 GB used, and 48 of 64 is the 75%.
        assertEquals("16 GB", rows[StorageCategory.FREE])
        assertEquals("48 GB", rows[StorageCategory.USED])
        assertEquals("75%", rows[StorageCategory.PERCENTAGE])
    }

    @Test
    fun memorySectionWithoutUsageAccessAsksForItAndOpensOnceGranted() {
        val controller = home()
        val activity = controller.get()
        // Denies usage access before the section is asked for, so the USAGE sheet shows instead of
        // the progress screen.
        permit(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED)
        activity.navigateToSection(LockTarget.MEMORY)
        idle(1)
        val sheet = sheet(activity)!!
        assertEquals(CleanupType.USAGE, sheet.type)
        assertEquals(app.getString(R.string.permission_usage_title), sheet.binding.secondaryText.text.toString())
        assertEquals(app.getString(R.string.permission_usage_details), sheet.binding.primaryText.text.toString())
        // Turning the switch on opens the usage access settings, closes the sheet and leaves the
        // dashboard on screen.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, turnOn(sheet).action)
        assertNull(sheet(activity))
        assertEquals(R.id.dashboard, screen(activity))
        // The user grants usage access in settings and comes back.
        permit(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED)
        val seen = visits(activity)
        // Pausing and resuming makes the activity check usage access again, and now that it is
        // granted, the memory section the user asked for opens.
        controller.pause().resume()
        idle(6)
        assertEquals(listOf("progressFragment MEMORY", "memoryFragment"), seen)
    }

    @Test
    fun junkWithoutStorageAccessAsksForAllFilesAccessAndScansOnceGranted() {
        val controller = home()
        val activity = controller.get()
        // Denies all-files access, so asking for junk shows the storage sheet.
        permit(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED)
        activity.navigateToSection(LockTarget.JUNK)
        idle(1)
        val sheet = sheet(activity)!!
        assertEquals(app.getString(R.string.permission_storage_title), sheet.binding.secondaryText.text.toString())
        val request = turnOn(sheet)
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.action)
        // The all-files settings screen is opened for this app alone, through a package: URI.
        assertEquals("package:" + app.packageName, request.dataString)
        permit(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED)
        val seen = visits(activity)
        controller.pause().resume()
        idle(1)
        // Only the first visit is checked: one idle second after the resume, the progress screen
        // has been given the JUNK section.
        assertEquals("progressFragment JUNK", seen[0])
    }

    @Test
    fun autostartSheetOnAListedBrandAtMostOnceADayUnlessTheOpIsAllowed() {
        // Brand and manufacturer make this a listed brand, and op 10008 is ignored, so the first
        // start shows the AUTOSTART sheet.
        ShadowBuild.setBrand("OPPO")
        ShadowBuild.setManufacturer("OPPO")
        shadowOf(appOps).setMode(10008, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        // Builds a fresh MainActivity on each call and idles one second, so each start decides on
        // its own whether to offer the sheet.
        fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get().also { idle(1) }
        val first = start()
        val sheet = sheet(first)!!
        assertEquals(CleanupType.AUTOSTART, sheet.type)
        // The switch offers the vendor's autostart screen, which "Go to settings" opens.
        shadowOf(app.packageManager).addActivityIfNotPresent(
            ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"))
        // With the vendor activity registered, the switch shows a dialog whose title ends in
        // "Protected Apps" rather than starting a screen at once.
        sheet.binding.toggleSwitch.isChecked = true
        idle(1)
        val protectedApps = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(shadowOf(protectedApps).title.toString().endsWith("Protected Apps"))
        protectedApps.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the button click, which starts the registered activity.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.coloros.safecenter.permission.startup.StartupAppListActivity",
            shadowOf(app).nextStartedActivity.component!!.className)
        // The same day: no sheet.
        assertNull(sheet(start()))
        // A day later it is offered again, but not once the op is allowed.
        val prefs = app.getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)
        // 24 × 3600 × 1000 = 86,400,000 ms, exactly one day before now.
        val yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L
        // Moves the stored time of the last offer one day back, so the once-a-day rule lets the
        // sheet show again.
        prefs.edit().putLong("AUTOSTART", yesterday).apply()
        // Allowing op 10008 keeps the sheet away even a day later; ignoring it again brings the
        // sheet back.
        shadowOf(appOps).setMode(10008, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        assertNull(sheet(start()))
        shadowOf(appOps).setMode(10008, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        assertEquals(CleanupType.AUTOSTART, sheet(start())!!.type)
    }

    @Test
    fun overlaySheetOfTheAppLockSetupOpensOverlaySettings() {
        val activity = home().get()
        // Opens the app-lock setup screen directly through the nav controller.
        Navigation.findNavController(activity, R.id.nav_host).navigate(R.id.setupFragment)
        idle(1)
        val setup = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
        setup.requireView().findViewById<android.view.View>(R.id.setup_lock_button_first)!!.performClick()
        idle(2)
        // The setup screen shows the sheet in its own child fragment manager, which is why sheet()
        // is not used here.
        val sheet = setup.childFragmentManager.fragments.filterIsInstance<PhotoInfoDialog>().first()
        assertEquals(CleanupType.OVERLAY, sheet.type)
        assertEquals(app.getString(R.string.permission_overlay_title), sheet.binding.secondaryText.text.toString())
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, turnOn(sheet).action)
    }
}
