/*
 * Runs MainActivity against files written on Robolectric's shared storage, with HostDevice's
 * MediaStore provider listing them, and reads the screens back as text. open clears the
 * first-start flag, waits for the app to settle and then navigates straight to a destination;
 * texts reads each laid-out row's name and details. The last test checks the Breadcrumbs view on
 * its own.
 */
package com.ixrerex.solarcleaner.files

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.host.HostDevice
import com.ixrerex.solarcleaner.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The file manager counts the device's files per section, and a section's screen acts on them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FileManagerScreensTest {
    /**
     * Each simulated second is four rounds of 20 ms real sleep, so worker threads can progress,
     * followed by 250 ms of main-looper time; idle(30) thus sleeps 2.4 s in real time and advances
     * the clock 30 s.
     */
    private fun idle(seconds: Int) = repeat(seconds * 4) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    private fun open(destination: Int, args: Bundle? = null): MainActivity {
        // Written before the activity is built, so it reads the first-start flag as false.
        RuntimeEnvironment.getApplication().getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)
            .edit().putBoolean("ALPHA_FIRST_START_APP", false).apply()
        HostDevice.registerMediaStore()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        idle(30)
        Navigation.findNavController(main, R.id.nav_host).navigate(destination, args)
        idle(3)
        return main
    }

    /**
     * Only rows the RecyclerView has laid out are counted, each read as its name, a space and its
     * details.
     */
    private fun texts(list: RecyclerView) = (0 until list.childCount).map { i ->
        val row = list.getChildAt(i)
        row.requireViewById<TextView>(R.id.file_manager_name).text.toString() + " " +
            row.requireViewById<TextView>(R.id.file_manager_details).text
    }

    @Test
    fun gridCountsTheFilesOfEachSection() {
        HostDevice.writeFile("DCIM/beach.jpg", 3000)
        HostDevice.writeFile("DCIM/party.png", 1000)
        HostDevice.writeFile("Download/report.pdf", 500)
        HostDevice.writeFile("DCIM/.hidden.jpg", 100)
        val main = open(R.id.fileManagerFragment)
        val grid = texts(main.requireViewById(R.id.file_manager_grid))
        // 3000 + 1000 bytes make 4000, shown as 3.9 kB (4000 / 1024 ≈ 3.9), so sizes use 1024-byte
        // units; the hidden .hidden.jpg is neither counted nor summed.
        assertEquals("Images 2 files · 3.9 kB", grid[0])
        assertTrue(grid.toString(), grid.contains("Downloads 1 files · 500 B"))

        // The access button has to start the system's all-files-access settings screen.
        main.requireViewById<View>(R.id.file_manager_access_button).performClick()
        idle(2)
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
            shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun sectionScreenRenamesAndDeletesRealFiles() {
        val beach = HostDevice.writeFile("DCIM/beach.jpg", 3000)
        val party = HostDevice.writeFile("DCIM/party.png", 900)
        HostDevice.writeFile("Music/song.mp3", 2000)
        // Opens the IMAGES section directly, so song.mp3 must not appear.
        val main = open(R.id.fileManagerDetailsFragment, Bundle().apply { putString("section", "IMAGES") })
        val list = main.requireViewById<RecyclerView>(R.id.fm_recycler_view)
        // The texts are sorted because row order is not checked; 3000 bytes show as 2.9 kB (3000 /
        // 1024 ≈ 2.93).
        assertEquals(listOf("beach.jpg 2.9 kB", "party.png 900 B"), texts(list).sorted())
        assertEquals("2 files, 0 folders", main.requireViewById<TextView>(R.id.fm_counts).text.toString())

        fun tap(id: Int) {
            main.requireViewById<View>(id).performClick()
            idle(2)
        }
        // Opens the rename dialog for the chosen row, types the new name and presses the dialog's
        // positive button.
        fun rename(to: String) {
            tap(R.id.fm_btn_rename)
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            dialog.requireViewById<TextView>(R.id.file_manager_rename_input).text = to
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idle(1)
        }
        // Clicks the laid-out row with that name; first throws if no row matches.
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.file_manager_name).text == name }.performClick()
        row("party.png")
        rename("beach.jpg")
        assertTrue("a taken name renames nothing", party.exists())
        rename("dance.png")
        assertFalse(party.exists())
        assertTrue(java.io.File(party.parentFile, "dance.png").exists())

        row("beach.jpg")
        tap(R.id.fm_btn_select_all)
        tap(R.id.fm_btn_delete)
        assertFalse(beach.exists() || java.io.File(party.parentFile, "dance.png").exists())
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun crumbTapOpensItsFolderAndTheCurrentOneStays() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val crumbs = com.alnero.filemanager.views.Breadcrumbs(activity, null)
        val opened = ArrayList<String>()
        crumbs.listener = object : com.alnero.filemanager.views.Breadcrumbs.BreadcrumbsListener {
            override fun breadcrumbClicked(id: Int) { opened.add(crumbs.getItem(id).path) }
        }
        // Child 1's click reports /storage/emulated, so the crumbs follow the path's segments from
        // the root; child 3 is DCIM, the folder now shown, and its click reports nothing.
        crumbs.setBreadcrumb("/storage/emulated/0/DCIM/")
        crumbs.container.getChildAt(1).performClick()
        crumbs.container.getChildAt(3).performClick()
        assertEquals(listOf("/storage/emulated"), opened)
    }
}
