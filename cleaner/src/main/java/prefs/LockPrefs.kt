package prefs

import android.text.TextUtils
import app.animation.PrefsStore

/**
 * The app lock's saved password in the "Lock" file: type "pin" (4 to 12 digits under "pin") or
 * "pattern" (2 to 9 dots under "pattern"), and the fingerprint switch.
 */
object LockPrefs {
    @JvmStatic
    fun lockType(): String = PrefsStore.getLockString("type")

    @JvmStatic
    fun isFingerprintEnabled(): Boolean = PrefsStore.getBoolean2("fingerprint", "Lock")

    /** The saved PIN or pattern of the current type, or null when none valid is saved. */
    @JvmStatic
    fun savedLock(): String? {
        val value = when (lockType()) {
            "pin" -> PrefsStore.getLockString("pin").takeIf { it.length in 4..12 }
            "pattern" -> PrefsStore.getLockString("pattern").takeIf { it.length in 2..9 }
            else -> null
        }
        return value?.takeIf { TextUtils.isDigitsOnly(it) }
    }
}
