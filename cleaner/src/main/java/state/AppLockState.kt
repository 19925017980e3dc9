package state

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings
import app.animation.PrefsStore
import appcontext.ContextProvider
import prefs.LockPrefs

/**
 * Where the app lock's set-up stands: the checklist of the set-up screen (a saved password, usage
 * access to see the app in front, the overlay permission to show the lock screen) and whether the
 * set-up was confirmed ("setUpComplete" in the "NP" file).
 */
object AppLockState {
    @JvmStatic
    fun setSetUpComplete(complete: Boolean) = PrefsStore.putValue("setUpComplete", "NP", complete)

    @JvmStatic
    fun isSetUpComplete(): Boolean = PrefsStore.getBoolean2("setUpComplete", "NP")

    /** Usage access, which the protector needs to see which app is in front. */
    @JvmStatic
    fun hasUsageAccess(): Boolean {
        val context = ContextProvider.context()
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        else appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /** Every item of the checklist is done, so the set-up can be confirmed. */
    @JvmStatic
    fun isReady(): Boolean =
        LockPrefs.savedLock() != null && hasUsageAccess() && Settings.canDrawOverlays(ContextProvider.context())
}
