package app.base

import android.os.Looper

object BaseActivity {
    /** Runs [task] off the main thread (file work must not block the screen). */
    @JvmStatic
    fun startEventActivity(task: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) Thread(task).start() else task()
    }
}
