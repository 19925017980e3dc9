package autostart

import android.content.Context
import android.os.Build

/**
 * Whether this phone's maker stops apps from starting in the background (the brands MainActivity
 * offers the autostart sheet on); [check] calls back with true on those.
 */
class AutostartChecker(val context: Context, val kind: Int) {
    fun check(callback: (Boolean) -> Unit) {
        callback(Build.BRAND.lowercase() in BRANDS)
    }

    companion object {
        val BRANDS = setOf(
            "asus", "xiaomi", "poco", "redmi", "letv", "honor", "oppo", "vivo", "nokia", "samsung", "oneplus", "realme"
        )
    }
}
