/*
 * Drives the junk section end to end on files written to the shared storage: the storage-access
 * gate, the scan result with counts and sizes per category, selection on the details screen, and
 * cleaning. The top-level helpers, which DuplicatePhotosTest also uses, start MainActivity with a
 * given intent, advance time, and find and tap views by their text the way a user would; screen
 * returns the nav host's current destination.
 */
package com.ixrerex.solarcleaner.junk

import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import app.dialogs.PhotoInfoDialog
import app.model.LockTarget
import app.ui.tasks.FileCategory
import app.util.FileSizeFormatter.formatSize
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Each round sleeps 100 ms of real time, then advances the main looper by one second; idle(30)
 * thus sleeps 3 s and moves the clock 30 s.
 */
internal fun idle(seconds: Int) = repeat(seconds) {
    Thread.sleep(100) // the scans and cleans run on a worker thread
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** Starts the app as a later start (intro passed) with the launcher or a section's intent action. */
internal fun start(action: String?): MainActivity {
    // The device's memory, which the splash's recommendation cards read (Robolectric reports none).
    val memory = ActivityManager.MemoryInfo().apply { totalMem = 8_000_000_000L; availMem = 3_000_000_000L }
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
    // Written before the activity is built, so it reads the first-start flag as false.
    RuntimeEnvironment.getApplication().getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)
        .edit().putBoolean("ALPHA_FIRST_START_APP", false).apply()
    val intent = if (action == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) else Intent(action)
    // setup runs create, start and resume; the 30 idle seconds then let the startup work run.
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle(30) }
}

internal fun screen(activity: MainActivity) = Navigation.findNavController(activity, R.id.nav_host).currentDestination!!.id

/**
 * Searches depth-first in child order and returns the first visible match; a view that is not
 * VISIBLE is skipped with its whole subtree, so text inside a hidden or gone parent is never
 * found.
 */
internal fun find(view: View, match: (View) -> Boolean): View? {
    if (view.visibility != View.VISIBLE) return null
    if (match(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
    return null
}

/** Taps the view showing that text, as a finger on it would (its nearest clickable parent takes it). */
internal fun tap(activity: MainActivity, text: String) {
    // Throws when no visible TextView shows exactly this text.
    var view = find(activity.window.decorView) { it is TextView && it.text.toString() == text }!!
    // Climbs parents until one is clickable, and that one takes the click.
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    idle(1)
}

internal fun shows(activity: MainActivity, text: String) =
    find(activity.window.decorView) { it is TextView && it.text.toString() == text } != null

internal fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

/** The junk job from its entry to the success screen, on files the test puts on the device's storage. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class JunkFlowTest {
    @Before
    fun storage() {
        useStorage()
    }

    /** A result-screen row: its "N items" and size texts. */
    private fun row(activity: MainActivity, label: String): Pair<String, String> {
        // Finds the row's title by id and label, then climbs until an ancestor also holds a size
        // text; that ancestor's subtitle and size views give the pair.
        var view = find(activity.window.decorView) { it is TextView && it.id == R.id.item_title_text && it.text.toString() == label }!!
        while (view.findViewById<View>(R.id.junk_folder_size_text) == null) view = view.parent as View
        return text(view, R.id.subtitle_view) to text(view, R.id.junk_folder_size_text)
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun junkSectionAsksForStorageAccessFirstElseOpensTheScan() {
        val activity = start(null)
        val appOps = shadowOf(activity.getSystemService(AppOpsManager::class.java))
        val uid = activity.applicationInfo.uid
        // With all-files access refused, opening the junk section shows the PhotoInfoDialog sheet,
        // and the dashboard stays current.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.packageName, AppOpsManager.MODE_ERRORED)
        activity.navigateToSection(LockTarget.JUNK)
        idle(1)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<PhotoInfoDialog>().single()
        assertEquals(R.id.dashboard, screen(activity))

        sheet.dismiss()
        // Once access is allowed, navigation goes to progressFragment with the section passed as
        // app_section; the back-stack entry is read without idling.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.packageName, AppOpsManager.MODE_ALLOWED)
        activity.navigateToSection(LockTarget.JUNK)
        val entry = Navigation.findNavController(activity, R.id.nav_host).currentBackStackEntry!!
        assertEquals(R.id.progressFragment, entry.destination.id)
        assertEquals("JUNK", entry.arguments!!.getString("app_section"))
    }

    @Test
    fun scanShowsEachCategoryWithItsCountAndSize() {
        write("Download/one.apk", 1000)
        write("Download/two.apk", 2000)
        write("logs/a.log", 100)
        write("logs/b.log", 200)
        val trace = write("anr/traces.txt", 300)
        write("Documents/keep.txt", 50)
        // Deleting the only file leaves its folder empty, which gives the two empty folders
        // counted below at 0 B.
        write("Empty1/x", 1).delete()
        write("Empty2/x", 1).delete()

        val activity = start("JUNK")
        assertEquals(R.id.junk_scan_result, screen(activity))
        // APK sums one.apk and two.apk: 2 items, 3000 bytes. Logs takes a.log, b.log and
        // anr/traces.txt: 100 + 200 + 300 = 600 bytes in 3 items, and keep.txt is in neither row.
        assertEquals("2 items" to formatSize(3000), row(activity, "APK"))
        assertEquals("3 items" to formatSize(600), row(activity, "Logs"))
        assertEquals("2 items" to "0 B", row(activity, "Empty folders"))
        // The trace file is in the LOGS list that the view model keeps.
        assertTrue(trace.path in activity.viewModel.rewardLiveData.value!![FileCategory.LOGS]!!.map { it.path })
    }

    @Test
    fun sizesComeFromTheScannedFilesAndCountOnlyWhenNoCleanRanToday() {
        write("Download/one.apk", 1000)
        val activity = start("JUNK")
        assertEquals("0 items" to "0 B", row(activity, "Temp"))
        val scanned = activity.viewModel.rewardLiveData.value!!
        // The expected total is the sum of file sizes in the APK, TEMP and USAGE lists, which
        // includes the 1000 bytes of one.apk.
        val sizes = listOf(FileCategory.APK, FileCategory.TEMP, FileCategory.USAGE).sumOf { c -> scanned[c].orEmpty().sumOf { it.size } }
        assertEquals(sizes, activity.viewModel.totalSize.value)
        assertTrue(sizes >= 1000)

        // Recording a clean at this moment and then re-posting the same LiveData value makes the
        // screen recompute; the total then drops to 0.
        prefs.PreferenceStore.putLong(activity, "LAST_JUNK_CLEAN", System.currentTimeMillis())
        activity.viewModel.rewardLiveData.value = activity.viewModel.rewardLiveData.value
        idle(1)
        assertEquals("0 items" to "0 B", row(activity, "Temp"))
        assertEquals(0L, activity.viewModel.totalSize.value)
    }

    @Test
    fun detailsRowsToggleAndTheButtonsWork() {
        write("Download/one.apk", 1000)
        write("Download/two.apk", 2000)
        val activity = start("JUNK")
        tap(activity, "APK")
        assertEquals(R.id.junkScanDetailsFragment, screen(activity))
        assertEquals("APK", text(activity, R.id.title_text))

        tap(activity, "Clean") // nothing chosen yet: nothing to clean
        assertEquals(R.id.junkScanDetailsFragment, screen(activity))
        // Choosing one file puts its count in the button and offers Select all.
        tap(activity, "one.apk")
        assertEquals("Clean (1)", text(activity, R.id.junk_details_action_button))
        assertEquals("Select all", text(activity, R.id.subtitle_text))
        tap(activity, "Select all")
        assertEquals("Clean (2)", text(activity, R.id.junk_details_action_button))
        // After select all, the subtitle reads Deselect all, which clears the choice.
        tap(activity, "Deselect all")
        assertEquals("Clean (0)", text(activity, R.id.junk_details_action_button))
        tap(activity, "two.apk")
        tap(activity, "two.apk")
        assertEquals("Clean (0)", text(activity, R.id.junk_details_action_button))

        activity.findViewById<View>(R.id.back_button)!!.performClick()
        idle(1)
        assertEquals(R.id.junk_scan_result, screen(activity))
    }

    @Test
    fun cleanDeletesTheChosenFilesAndShowsWhatWasFreed() {
        val one = write("Download/one.apk", 1000)
        val two = write("Download/two.apk", 2000)
        val log = write("logs/a.log", 300)
        val activity = start("JUNK")
        tap(activity, "APK")
        tap(activity, "one.apk")
        // The button text carries the chosen count; only one.apk is deleted, while two.apk and the
        // log stay.
        tap(activity, "Clean (1)")
        idle(10)
        assertEquals(R.id.junk_clean_result, screen(activity))
        assertFalse(one.exists())
        assertTrue(two.exists() && log.exists())
        // The result shows the 1000 bytes freed and lists only the deleted file.
        assertEquals(formatSize(1000), text(activity, R.id.subtitle_view))
        assertTrue(shows(activity, "one.apk"))
        assertFalse(shows(activity, "two.apk"))

        // Back from the clean result returns to the dashboard rather than to the scan.
        activity.findViewById<View>(R.id.back_button)!!.performClick()
        idle(2)
        assertEquals(R.id.dashboard, screen(activity))
    }

    @Test
    fun resultScreenCleansEverythingAndTheCarouselOpensASection() {
        val apk = write("Download/one.apk", 1000)
        val log = write("logs/a.log", 300)
        val empty = write("Empty/x", 1).apply { delete() }.parentFile!!
        val activity = start("JUNK")
        // Clean on the result screen removes every category at once, the empty folder included.
        tap(activity, "Clean")
        idle(10)
        assertEquals(R.id.junk_clean_result, screen(activity))
        assertFalse(apk.exists() || log.exists() || empty.exists())
        assertTrue(shows(activity, "a.log"))

        // The carousel's Open control card leads to appLockFragment.
        tap(activity, "Open control")
        idle(2)
        assertEquals(R.id.appLockFragment, screen(activity))
    }
}
