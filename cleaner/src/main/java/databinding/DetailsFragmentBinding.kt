/*
 * Two view holders, with no inflate helper: the caller inflates the layout and passes in its root.
 * DetailsCardViews covers one card, with a title and three label and value pairs.
 * DetailsFragmentBinding uses it three times, for the usage, network and storage cards, each found
 * by its own id. Every lookup happens in a constructor and throws through !! if an id is missing.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixrerex.solarcleaner.R
import eightbitlab.com.blurview.BlurView

/** A card of the app details screen (layout details_card): a title and three label/value rows. */
class DetailsCardViews(val root: View) {
    /**
     * Lookups start from this card's root, so each of the three cards finds its own card_title and
     * rows rather than the first match on the screen.
     */
    val title: TextView = root.findViewById<TextView>(R.id.card_title)!!
    val firstLabel: TextView = root.findViewById<TextView>(R.id.card_first_label)!!
    val firstValue: TextView = root.findViewById<TextView>(R.id.card_first_value)!!
    val secondLabel: TextView = root.findViewById<TextView>(R.id.card_second_label)!!
    val secondValue: TextView = root.findViewById<TextView>(R.id.card_second_value)!!
    val thirdLabel: TextView = root.findViewById<TextView>(R.id.card_third_label)!!
    val thirdValue: TextView = root.findViewById<TextView>(R.id.card_third_value)!!
}

/** AppsMonitoringDetailsFragment's layout details_fragment. */
class DetailsFragmentBinding(root: View) : PlainBinding(root) {
    val header: View = root.findViewById<View>(R.id.details_header)!!
    val blurRoot: ViewGroup = root.findViewById<ViewGroup>(R.id.details_blur_root)!!
    val blurView: BlurView = root.findViewById<BlurView>(R.id.details_blur_view)!!
    val appIcon: ImageView = root.findViewById<ImageView>(R.id.details_app_icon)!!
    val appIconBackground: ImageView = root.findViewById<ImageView>(R.id.details_app_icon_background)!!
    val appName: TextView = root.findViewById<TextView>(R.id.details_app_name)!!
    /**
     * Each card keeps its own DetailsCardViews, so the same inner ids can be set per card without
     * clashing.
     */
    val usageCard = DetailsCardViews(root.findViewById<View>(R.id.details_usage_card)!!)
    val networkCard = DetailsCardViews(root.findViewById<View>(R.id.details_network_card)!!)
    val storageCard = DetailsCardViews(root.findViewById<View>(R.id.details_storage_card)!!)
    val permissionsTitle: TextView = root.findViewById<TextView>(R.id.details_permissions_title)!!
    val permissionsContainer: ViewGroup = root.findViewById<ViewGroup>(R.id.details_permissions_container)!!
    val activityButton: View = root.findViewById<View>(R.id.details_activity_button)!!
    val permissionsButton: View = root.findViewById<View>(R.id.details_permissions_button)!!
    val storageButton: View = root.findViewById<View>(R.id.details_storage_button)!!
}
