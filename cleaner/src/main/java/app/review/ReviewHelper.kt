package app.review

import android.content.Context
import android.content.SharedPreferences

/**
 * Which battery screen the BATTERY section opens: the full battery screen when enabled, else the
 * battery info screen. Neither screen is in this tree and nothing in it turns the full screen on,
 * so it stays off.
 */
object ReviewHelper {
    @JvmStatic
    fun isEnabled(): Boolean = false

    /** The file manager's settings ("Prefs"): the internal storage path and the like. */
    class Config(val context: Context) {
        val prefs: SharedPreferences = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getConfig(context: Context): Config = Config(context)
}
