package com.ixrerex.solarcleaner.ui.applications

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import monitor.AppsMonitorViewModel

// Figures and actions of the apps monitoring screen.

/** Ends the app's background processes (Android lets an app stop only those of other apps). */
fun Fragment.killApp(packageName: String) {
    (requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).killBackgroundProcesses(packageName)
}

/** Foreground time of all the apps today, in milliseconds. */
fun getAppsTime(apps: List<App>): Long = apps.sumOf { it.foregroundTime }

/** A duration as hours and minutes, e.g. 5 400 000 ms gives "1h 30m". */
fun getCustomTime(millis: Long, fragment: Fragment): String {
    val minutes = millis / 60_000
    return if (minutes >= 60) "${minutes / 60}h ${minutes % 60}m" else "${minutes}m"
}

/** Bytes all the apps take. */
fun totalSpace(apps: List<App>): Long = apps.sumOf { it.size }

/** Share of the internal storage the apps take, in percent. */
fun getAppsSpacePercentage(apps: List<App>): Float {
    val total = StatFs(Environment.getDataDirectory().path).totalBytes
    return if (total > 0) totalSpace(apps) * 100f / total else 0f
}

/**
 * The screen's app list with the app at position marked monitored or not, or null when nothing
 * changes.
 */
fun updateAppsList(fragment: Fragment, app: App, position: Int, newMonitored: Boolean): List<App>? {
    val apps = ViewModelProvider(fragment)[AppsMonitorViewModel::class.java].appsData.value ?: return null
    if (position !in apps.indices || apps[position].monitored == newMonitored) return null
    return apps.toMutableList().also { it[position] = app.copy(monitored = newMonitored) }
}

/** Opens the app's details screen. */
fun FragmentManager.showAppDetailsDialog(app: App, fragment: Fragment) {
    fragment.findNavController().navigate(R.id.appsMonitoringDetailsFragment, Bundle().apply { putString("package", app.packageName) })
}
