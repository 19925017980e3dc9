/*
 * Installs three packages, opens MainActivity with the APP_LOCK action and navigates to the app
 * list, then checks that the list shows them, that a search query narrows it, and that checking
 * the filter switch asks first and then marks each app as locked. The list is read through the
 * fragment's binding, and the locked state through PrefsStore, where each package name is stored
 * as true in the "Apps" file.
 */
package com.ixrerex.solarcleaner.applock

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.navigation.Navigation
import app.animation.PrefsStore
import com.ixrerex.solarcleaner.App
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The app list: the installed apps, the search by label, and select all behind its question. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppLockAppListTest {
    /**
     * The query "cha" used below matches exactly one of these three packages.
     */
    private val packages = listOf("com.example.bank" to "Bank", "com.example.chat" to "Chat", "com.example.mail" to "Mail")

    /**
     * Each step sleeps 200 ms in real time so background loading threads can finish, then runs one
     * simulated second of main-looper work.
     */
    private fun idle(seconds: Long) {
        repeat(seconds.toInt()) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    @Test
    fun searchFiltersByLabelAndSelectAllLocksEveryApp() {
        val app = RuntimeEnvironment.getApplication()
        packages.forEach { (pkg, label) ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
        }
        // Skips the first-start path, as the other MainActivity tests do.
        app.getSharedPreferences("alpha_settings", Context.MODE_PRIVATE).edit().putBoolean("ALPHA_FIRST_START_APP", false).apply()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent("APP_LOCK")).setup().get()
        idle(30)
        Navigation.findNavController(main, R.id.nav_host).navigate(R.id.appListFragment)
        idle(3)
        // The navigation host's child fragment manager holds the current screen as its first
        // fragment.
        val fragment = main.supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.fragments.first() as AppLockAppListFragment
        val list = fragment.binding!!.resultList
        // At least three, because only the installed packages are required to be listed.
        assertTrue(list.adapter!!.itemCount >= 3)

        // Passing false updates the query without submitting it.
        fragment.binding!!.searchView.setQuery("cha", false)
        idle(1)
        assertEquals(1, list.adapter!!.itemCount)
        // An empty query brings the full list back before select all.
        fragment.binding!!.searchView.setQuery("", false)
        idle(1)

        // Setting the switch from code raises the confirmation dialog without a touch.
        fragment.binding!!.filterSwitch.isChecked = true
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Select all apps?", shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(3)
        // Every installed package must now read true in the "Apps" file.
        packages.forEach { (pkg, _) -> assertTrue(pkg, PrefsStore.getBoolean2(pkg, "Apps")) }
    }
}
