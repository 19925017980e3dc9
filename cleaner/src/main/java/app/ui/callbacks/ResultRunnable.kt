package app.ui.callbacks

import android.util.Log

/** Reports on the main thread whether a file operation went through. */
class ResultRunnable(private val succeeded: Boolean) : Runnable {
    override fun run() {
        Log.i("Files", if (succeeded) "files deleted" else "files not deleted")
    }
}
