package app.storage

import android.content.Context
import android.os.Environment

/** Where a path lies: internal storage, a removable SD card, or a USB (OTG) drive. */
object StorageUtils {
    @JvmStatic
    fun getDefaultInternalStoragePath(context: Context): String =
        Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

    /** The roots of the removable volumes (external files dirs after the first, up to "/Android"). */
    private fun removableRoots(context: Context): List<String> =
        context.getExternalFilesDirs(null).drop(1).filterNotNull().map { it.absolutePath.substringBefore("/Android") }

    @JvmStatic
    fun isSdCardPath(context: Context, path: String): Boolean =
        removableRoots(context).any { path.startsWith(it) && !it.contains("usb", true) }

    @JvmStatic
    fun isOtgPath(context: Context, path: String): Boolean =
        removableRoots(context).any { path.startsWith(it) && it.contains("usb", true) }
}
