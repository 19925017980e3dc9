/*
 * Holds the Wi-Fi screen's views, found by id at construction. The demo strip and the three speed
 * cards are wrapped in small view holders that search only inside their own included root, so
 * repeated inner ids stay apart. inflate builds the layout unattached, adds it to the parent only
 * when asked, and wraps it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.db.williamchart.view.LineChartView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.recommendation.RecommendationViewTypeA

/** The views of WiFiFragment's layout wifi_fragment. */
class WifiFragmentBinding(root: View) : PlainBinding(root) {
    /**
     * demo.demoMode is the included demo root itself, and its title and toggle are looked up
     * inside it.
     */
    val demo = DemoModeViews(root.findViewById<View>(R.id.demo)!!)
    val chartView: LineChartView = root.findViewById<LineChartView>(R.id.chart_view)!!
    val wifiBarList: RecyclerView = root.findViewById<RecyclerView>(R.id.wifi_bar_list)!!
    val mobileBarList: RecyclerView = root.findViewById<RecyclerView>(R.id.mobile_bar_list)!!
    val infoList: RecyclerView = root.findViewById<RecyclerView>(R.id.info_list)!!
    val refreshButton: Button = root.findViewById<Button>(R.id.refresh_button)!!
    /**
     * The ping, upload and download cards each wrap their own included info_item, so card.value
     * addresses that card's value text only.
     */
    val pingCard = InfoItemViews(root.findViewById<View>(R.id.ping_card)!!)
    val uploadCard = InfoItemViews(root.findViewById<View>(R.id.upload_card)!!)
    val downloadCard = InfoItemViews(root.findViewById<View>(R.id.download_card)!!)
    val speedTestButton: Button = root.findViewById<Button>(R.id.speed_test_button)!!
    val recommendations: RecommendationViewTypeA = root.findViewById<RecommendationViewTypeA>(R.id.recommendations)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WifiFragmentBinding {
            // With attach false inflate returns the layout's root, which is added to the parent by
            // hand only when attachToParent is true and the parent is non-null.
            val root = inflater.inflate(R.layout.wifi_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return WifiFragmentBinding(root)
        }
    }
}
