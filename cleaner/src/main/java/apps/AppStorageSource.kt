package apps

import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.os.storage.StorageManager
import com.ixrerex.solarcleaner.ui.applications.App

/**
 * Reads an installed app's figures from the system: permissions, all-files access, storage,
 * traffic and foreground time. Figures the app may not read (no usage access) come back empty.
 */
class AppStorageSource(val context: Context, val callback: StorageCallback) {
    val installedAppsAllData = ArrayList<StorageInfoHolder>()

    /** Told after each app loadApps adds: the apps so far and the progress in percent. */
    var onAppsLoaded: ((List<App>, Float) -> Unit)? = null

    /** Loads every app the user installed, with the bytes it takes and today's foreground time. */
    fun loadApps() {
        val pm = context.packageManager
        val installed = pm.getInstalledApplications(PackageManager.GET_META_DATA).filter {
            it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP == 0
        }
        val usage = (context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?)
            ?.queryAndAggregateUsageStats(TimePeriod.DAY.startMillis(), System.currentTimeMillis()).orEmpty()
        val apps = ArrayList<App>()
        installed.forEachIndexed { i, info ->
            val stats = getAppStorageStats(info.packageName)
            val size = if (stats != null) stats.appBytes + stats.dataBytes + stats.cacheBytes else 0L
            val foreground = usage[info.packageName]?.totalTimeInForeground ?: 0L
            apps.add(App(info.packageName, info.loadLabel(pm).toString(), info.loadIcon(pm), foreground, size))
            onAppsLoaded?.invoke(apps.toList(), (i + 1) * 100f / installed.size)
        }
        if (installed.isEmpty()) onAppsLoaded?.invoke(emptyList(), 100f)
        callback.onRefresh()
    }

    /** Every permission the app requests, with whether it is granted. */
    fun getInstalledAppsManyData(packageName: String): MutableMap<String, Boolean> {
        val result = LinkedHashMap<String, Boolean>()
        val info = try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        } catch (e: PackageManager.NameNotFoundException) {
            return result
        }
        val names = info.requestedPermissions ?: return result
        val flags = info.requestedPermissionsFlags
        for (i in names.indices) {
            result[names[i]] = flags != null && (flags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
        }
        return result
    }

    /** Whether the app may manage all files (Android 11 and later). */
    fun getStorageMenager(app: ApplicationInfo): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.uid, app.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }

    fun getAppStorageStats(packageName: String): StorageStats? = try {
        (context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager)
            .queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle())
    } catch (e: Exception) {
        null
    }

    /** Bytes the app received and sent per period, over Wi-Fi and mobile data. */
    fun getAppCloudStorageStats(app: ApplicationInfo): MutableMap<TimePeriod, NetworkUsage> {
        val result = LinkedHashMap<TimePeriod, NetworkUsage>()
        val manager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager? ?: return result
        val now = System.currentTimeMillis()
        for (period in TimePeriod.entries) {
            var received = 0L
            var sent = 0L
            for (type in intArrayOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE)) {
                try {
                    manager.querySummary(type, null, period.startMillis(now), now).use { stats ->
                        val bucket = NetworkStats.Bucket()
                        while (stats.hasNextBucket()) {
                            stats.getNextBucket(bucket)
                            if (bucket.uid == app.uid) {
                                received += bucket.rxBytes
                                sent += bucket.txBytes
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            result[period] = NetworkUsage(received, sent)
        }
        return result
    }

    /** Fills every listed app's foreground use per period, then tells the callback. */
    fun getAppUsageData() {
        val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
        val now = System.currentTimeMillis()
        if (manager != null) {
            for (period in TimePeriod.entries) {
                val stats = manager.queryAndAggregateUsageStats(period.startMillis(now), now)
                for (holder in installedAppsAllData) {
                    val usage = stats[holder.packageName] ?: continue
                    holder.appUsage = holder.appUsage + (period to usage)
                }
            }
        }
        callback.onRefresh()
    }
}
