package app.review

/**
 * Which battery screen the BATTERY section opens: the full battery screen when enabled, else the
 * battery info screen. This build has the info screen only.
 */
object ReviewHelper {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
