/*
 * Counts the installed non-system apps whose package has a true "Apps" flag in PrefsStore. It then
 * posts that count to the fragment's subtitle on the UI thread through UiRunnable kind 0. On any
 * exception it logs the error and posts nothing.
 */
package app.ui.fragments

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import app.animation.PrefsStore
import app.applock.ItemComparator
import com.ixrerex.solarcleaner.ui.applock.home.AppLockHomeFragment

suspend fun countInstalledApps(fragment: AppLockHomeFragment) {
    try {
        // requireContext throws when the fragment is detached, and the catch below turns that into
        // a log line.
        val packageInfos = fragment.requireContext().packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        val launchableApks = ArrayList<ApplicationInfo>()
        // Keep only apps that are neither system apps nor updated system apps.
        for (info in packageInfos) {
            if ((info.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                if ((info.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) launchableApks.add(info)
            }
        }
        val sortedList = launchableApks.sortedWith(ItemComparator(fragment, 1))
        var count = 0
        for (item in sortedList) {
            if (PrefsStore.getBoolean2(item.packageName, "Apps")) count++
        }
        // When the fragment has no activity, the call is skipped and the count is dropped.
        fragment.activity?.runOnUiThread(UiRunnable(fragment, count, 0))
    } catch (exception: Exception) {
        exception.printStackTrace()
        Log.e("AppsFragment", "Process cancelled")
    }
}
