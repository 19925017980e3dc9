/*
 * Finds every view once, in the constructor, where a missing id fails at once through !!. inflate
 * never lets the inflater attach the view, and adds the root itself when asked, so the binding
 * always wraps the layout's own root view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrerex.solarcleaner.R

/** The views of AboutFragment's layout about: a header and four rows. */
class AboutBinding(root: View) : PlainBinding(root) {
    val header = HeaderViews(root.findViewById<View>(R.id.header)!!)
    val feedback = AboutRowViews(root.findViewById<View>(R.id.feedback)!!)
    val share = AboutRowViews(root.findViewById<View>(R.id.share)!!)
    val moreApps = AboutRowViews(root.findViewById<View>(R.id.more_apps)!!)
    val aboutUs = AboutRowViews(root.findViewById<View>(R.id.about_us)!!)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AboutBinding {
            // Passing false returns the layout's root rather than the parent, while the parent
            // still supplies the layout params.
            val root = inflater.inflate(R.layout.about, parent, false)
            if (attachToParent) parent?.addView(root)
            return AboutBinding(root)
        }
    }
}
