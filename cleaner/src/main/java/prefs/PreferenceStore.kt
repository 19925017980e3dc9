/*
 * Wraps the private "alpha_settings" SharedPreferences, which every getter and setter opens again
 * through preferences(context). Missing keys read as the given default, false, 0 or an empty list.
 * Writes use apply, so they show in memory at once and reach disk in the background. The top-level
 * getFromSp and saveToSp functions forward to the same store.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings file "alpha_settings" (first start, ratings, last clean and autostart times,
 * pending problems), read and written by key.
 */
object PreferenceStore {
    @JvmStatic
    fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean): Boolean =
        preferences(context).getBoolean(key, default)

    /**
     * The arguments come in the opposite order to the three-argument overload; the default is
     * false.
     */
    @JvmStatic
    fun getBoolean(key: String, context: Context): Boolean = getBoolean(context, key, false)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) =
        preferences(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getLong(context: Context, key: String): Long = preferences(context).getLong(key, 0L)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) =
        preferences(context).edit().putLong(key, value).apply()

    /**
     * A missing set gives an empty list; the list follows the stored set's iteration order.
     */
    @JvmStatic
    fun getStringList(context: Context, key: String): List<String> =
        preferences(context).getStringSet(key, null)?.toList() ?: emptyList()
}

fun getFromSp(context: Context, key: String, default: Boolean): Boolean =
    PreferenceStore.getBoolean(context, key, default)

fun getFromSp(context: Context, key: String): Long = PreferenceStore.getLong(context, key)

fun saveToSp(context: Context, key: String, value: Long) = PreferenceStore.putLong(context, key, value)
