package app.activity

import android.app.Activity
import android.widget.Toast

object ActivityUtils {
    /** A toast of the string [resId] for [length] (Toast.LENGTH_SHORT or LENGTH_LONG). */
    @JvmStatic
    fun showMessage(activity: Activity, resId: Int, length: Int) = Toast.makeText(activity, resId, length).show()
}
