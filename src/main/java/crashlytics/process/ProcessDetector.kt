/*
 * Builds process records for this app and offers logging helpers under one fixed log tag.
 * getProcessesInSameUid keeps the running processes that share the app's uid. It builds each
 * record with the WebViewHideTask builder and marks the one whose name equals the application's
 * process name. getCurrentProcess looks up its own pid in that list. If the pid is missing, it
 * builds a record from the platform's process-name API instead. The log methods write only when
 * isLoggable allows the level.
 */
package crashlytics.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import app.fileutil.CurrentProcessInfo
import app.fileutil.ProcessInfo
import app.fileutil.WebViewHideTask

class ProcessDetector {

    companion object {
        /**
         * These are two distinct objects. The class has no fields, so either one behaves the same.
         */
        @JvmField
        val instance: ProcessDetector = ProcessDetector()
        @JvmField
        val defaultInstance: ProcessDetector = ProcessDetector()

        @JvmStatic
        fun getProcessesInSameUid(context: Context): List<ProcessInfo> {
            val myUid = context.applicationInfo.uid
            val mainProcess = context.applicationInfo.processName

            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // If there is no ActivityManager or no process list, the result is an empty list.
            val runningProcesses = activityManager?.runningAppProcesses ?: listOf()

            // A process with a null name throws NullPointerException, and the whole listing fails.
            return runningProcesses
                .filterNotNull()
                .filter { infoP -> infoP.uid == myUid }
                .map { infoP ->
                    val processName = infoP.processName ?: throw NullPointerException("Null processName")
                    val builder = WebViewHideTask()
                    builder.processName = processName
                    builder.pid = infoP.pid
                    builder.importance = infoP.importance
                    builder.isDefaultProcess = processName == mainProcess
                    // Record pid, importance and isDefaultProcess as set
                    builder.setMask = (builder.setMask.toInt() or 1 or 2 or 4).toByte()
                    builder.build()
                }
        }
    }

    /**
     * Records made here are never marked as the default process, even when processName equals the
     * main process name.
     */
    fun createProcessInfo(processName: String, pidVal: Int, importance: Int = 0): ProcessInfo {
        val builder = WebViewHideTask()
        builder.importance = importance
        builder.pid = pidVal
        builder.processName = processName
        builder.isDefaultProcess = false
        // Record pid, importance and isDefaultProcess as set
        builder.setMask = (builder.setMask.toInt() or 1 or 2 or 4).toByte()
        return builder.build()
    }

    fun logDebug(msg: String) {
        if (isLoggable(android.util.Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", msg, null)
        }
    }

    fun isLoggable(level: Int): Boolean {
        // Levels INFO and above, such as WARN at 5, always pass. DEBUG and VERBOSE pass only when
        // the tag's logging property allows them.
        return android.util.Log.INFO <= level ||
                android.util.Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun logVerbose(msg: String) {
        if (isLoggable(android.util.Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", msg, null)
        }
    }

    fun logWarning(str: String, th: Exception?) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, th)
        }
    }

    fun getCurrentProcess(context: Context): CurrentProcessInfo {
        val myPidVal = android.os.Process.myPid()
        // The first entry whose pid matches is used.
        val foundProcess = getProcessesInSameUid(context).find { processInfo -> processInfo.pid == myPidVal }
        // Fall back to a process entry built from the current process name
        return foundProcess ?: createProcessInfo(
            getCurrentProcessName(),
            myPidVal
        )
    }

    private fun getCurrentProcessName(): String {
        // API 33 and later ask Process directly, and API 28 to 32 ask Application. Older versions
        // get an empty string, so the fallback record has an empty name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return android.os.Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName() ?: ""
        }
        return ""
    }
}
