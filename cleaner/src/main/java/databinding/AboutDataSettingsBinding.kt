/*
 * Wraps the header and each of the five switch rows in view holders, all found once when the
 * binding is built; a missing id fails there through !!. inflate builds the view without attaching
 * it and adds it to the parent only when asked.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrerex.solarcleaner.R

/** The views of AboutDataSettingsFragment's layout about_data_settings: a header and five switch rows. */
class AboutDataSettingsBinding(root: View) : PlainBinding(root) {
    val header = HeaderViews(root.findViewById<View>(R.id.header)!!)
    val analyticsFirebase = SwitchRowViews(root.findViewById<View>(R.id.analytics_firebase)!!)
    val analyticsStorage = SwitchRowViews(root.findViewById<View>(R.id.analytics_storage)!!)
    val adStorage = SwitchRowViews(root.findViewById<View>(R.id.ad_storage)!!)
    val adUserData = SwitchRowViews(root.findViewById<View>(R.id.ad_user_data)!!)
    val adPersonalization = SwitchRowViews(root.findViewById<View>(R.id.ad_personalization)!!)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AboutDataSettingsBinding {
            val root = inflater.inflate(R.layout.about_data_settings, parent, false)
            // If the parent is null, no view is attached even when attachToParent is true; the
            // binding is still returned.
            if (attachToParent) parent?.addView(root)
            return AboutDataSettingsBinding(root)
        }
    }
}
