/*
 * Wraps two calls that exist only from Android 10, so callers must check the SDK level before
 * using either one.
 */
package app.notification

import android.app.AppOpsManager
import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

/** The Android 10+ forms of the usage-access check and of startForeground. */
@RequiresApi(Build.VERSION_CODES.Q)
object ForegroundCompat {
    @JvmStatic
    fun checkUsageStatsOp(appOps: AppOpsManager, uid: Int, packageName: String): Int =
        appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName)

    /**
     * 3344 is passed as the id of the foreground notification. On Android 14 and later, the
     * special-use type must also be declared for the service in the manifest.
     */
    @JvmStatic
    fun startForegroundCompat(service: Service, notification: Notification) =
        service.startForeground(3344, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
}
