/*
 * Holds the speed test screen's views, found by id at construction. Included sub-layouts are
 * wrapped in HeaderViews and InfoItemViews, which search only inside their own root. That is why
 * the five info items can share the same inner ids without one item's lookup finding another's
 * views. inflate builds the layout unattached, adds it to the parent only when asked, and wraps
 * it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.wifi.speed.Speedometer

/** The views of SpeedTestFragment's layout fragment_speed_test. */
class SpeedTestBinding(root: View) : PlainBinding(root) {
    /**
     * The header's back button is reachable as backButton, backBtn, back or bannerButton, and all
     * four names give the same view.
     */
    val toolbar = HeaderViews(root.findViewById<View>(R.id.toolbar)!!)
    val speedometer: Speedometer = root.findViewById<Speedometer>(R.id.speedometer)!!
    /**
     * Each InfoItemViews looks up info_icon, info_title and info_value within its own included
     * root, so these five items stay separate.
     */
    val locationItem = InfoItemViews(root.findViewById<View>(R.id.location_item)!!)
    val ipAddressItem = InfoItemViews(root.findViewById<View>(R.id.ip_address_item)!!)
    val pingItem = InfoItemViews(root.findViewById<View>(R.id.ping_item)!!)
    val uploadItem = InfoItemViews(root.findViewById<View>(R.id.upload_item)!!)
    val downloadItem = InfoItemViews(root.findViewById<View>(R.id.download_item)!!)
    val lastCheckedText: TextView = root.findViewById<TextView>(R.id.last_checked_text)!!
    val actionButton: Button = root.findViewById<Button>(R.id.action_button)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SpeedTestBinding {
            // With attach false the returned view is the layout root rather than the parent.
            val root = inflater.inflate(R.layout.fragment_speed_test, parent, false)
            if (attachToParent) parent?.addView(root)
            return SpeedTestBinding(root)
        }
    }
}
