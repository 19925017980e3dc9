package common

import android.content.Intent

object LiveDataUtils {
    /** The given intent aimed at one vendor screen (package and activity class). */
    @JvmStatic
    fun intentFor(packageName: String, className: String, intent: Intent): Intent =
        intent.setClassName(packageName, className)
}
