package applist

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import app.animation.PrefsStore
import app.applock.FragmentRunnable
import app.applock.ItemComparator
import app.model.AppBundle
import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment

/**
 * Loads the app-lock picker's list: the installed apps that are not system apps, by label, each
 * with its locked state from the "Apps" file. The list is swapped in on the main thread; the
 * filter bar shows while it loads.
 */
suspend fun AppLockAppListFragment.loadAppList() {
    val fragment = this
    fragment.activity?.runOnUiThread { if (fragment.binding != null) FragmentRunnable(fragment, 0).run() }
    try {
        val packageManager = fragment.requireContext().packageManager
        val installed = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        val userApps = installed.filter {
            (it.flags and ApplicationInfo.FLAG_SYSTEM) == 0 && (it.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
        }
        val items = userApps.sortedWith(ItemComparator(fragment, 0)).map {
            AppBundle(
                it.loadIcon(packageManager),
                it.loadLabel(packageManager).toString(),
                it.packageName,
                PrefsStore.getBoolean2(it.packageName, "Apps")
            )
        }
        fragment.activity?.runOnUiThread {
            fragment.appList.clear()
            fragment.appList.addAll(items)
            if (fragment.binding != null) FragmentRunnable(fragment, 1).run()
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        Log.e("AppsFragment", "Process cancelled")
    }
}
