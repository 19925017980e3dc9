/*
 * Reads and writes single values in the app's private SharedPreferences files. Reads fall back to
 * an empty string or false when a key is absent. Writes go through an editor that apply() saves
 * asynchronously.
 */
package app.animation

import android.content.Context
import com.ixrerex.solarcleaner.App

object PrefsStore {
    @JvmStatic
    fun getLockString(key: String): String {
        val prefs = App.instance.getSharedPreferences("Lock", Context.MODE_PRIVATE)
        return prefs.getString(key, "") ?: ""
    }

    @JvmStatic
    fun putValue(name: String, fileName: String, value: Any?) {
        val editor = App.instance.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
        // A value of any other type, or null, matches no branch, so nothing is stored.
        when (value) {
            is String -> editor.putString(name, value)
            is Int -> editor.putInt(name, value)
            is Float -> editor.putFloat(name, value)
            is Boolean -> editor.putBoolean(name, value)
        }
        editor.apply()
    }

    @JvmStatic
    fun getBoolean2(name: String, fileName: String): Boolean {
        val prfs = App.instance.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        return prfs.getBoolean(name, false)
    }
}
