package preferences

import android.content.Context
import prefs.PreferenceStore

/** Boolean settings by key in the app's settings file (PreferenceStore). */
fun Context.getBooleanPreference(key: String, default: Boolean): Boolean = PreferenceStore.getBoolean(this, key, default)

fun Context.putBooleanPreference(key: String, value: Boolean) = PreferenceStore.putBoolean(this, key, value)
