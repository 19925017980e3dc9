package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.ixrerex.solarcleaner.R

/**
 * The header bar included by the wifi, speed test, bluetooth and about screens (layout
 * screen_header). The screens name its back button backButton, backBtn, back or bannerButton.
 */
class HeaderViews(val root: View) {
    val title: TextView = root.findViewById<TextView>(R.id.header_title)!!
    val subtitle: TextView = root.findViewById<TextView>(R.id.header_subtitle)!!
    val headerText: TextView = root.findViewById<TextView>(R.id.header_text)!!
    val demoMode: View = root.findViewById<View>(R.id.header_demo_mode)!!
    val backButton: View = root.findViewById<View>(R.id.header_back)!!
    val backBtn: View get() = backButton
    val back: View get() = backButton
    val bannerButton: View get() = backButton
}

/** A demo-mode strip (layout demo_mode_bar): a title, the strip and its toggle. */
class DemoModeViews(val root: View) {
    val title: TextView = root.findViewById<TextView>(R.id.demo_title)!!
    val demoMode: View = root
    val toggle: View = root.findViewById<View>(R.id.demo_toggle)!!
}

/** An icon, a label and a value (layout info_item); title and label are the same text. */
class InfoItemViews(val root: View) {
    val icon: ImageView = root.findViewById<ImageView>(R.id.info_icon)!!
    val title: TextView = root.findViewById<TextView>(R.id.info_title)!!
    val label: TextView get() = title
    val value: TextView = root.findViewById<TextView>(R.id.info_value)!!
}

/** A tappable row with an icon, a title and a summary (layout about_row). */
class AboutRowViews(val root: View) {
    val icon: ImageView = root.findViewById<ImageView>(R.id.row_icon)!!
    val title: TextView = root.findViewById<TextView>(R.id.row_title)!!
    val summary: TextView = root.findViewById<TextView>(R.id.row_summary)!!
}

/** A title, a summary and a switch (layout switch_row). */
class SwitchRowViews(val root: View) {
    val title: TextView = root.findViewById<TextView>(R.id.switch_row_title)!!
    val summary: TextView = root.findViewById<TextView>(R.id.switch_row_summary)!!
    val switchView: SwitchCompat = root.findViewById<SwitchCompat>(R.id.switch_row_switch)!!
}
