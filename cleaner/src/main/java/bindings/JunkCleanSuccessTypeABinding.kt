package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.recommendation.RecommendationViewTypeA
import databinding.PlainBinding

/** The views of JunkCleanSuccessTypeAFragment's layout fragment_junk_clean_success_type_a. */
class JunkCleanSuccessTypeABinding(root: View) : PlainBinding(root) {
    val demoMode: View = root.findViewById<View>(R.id.junk_success_demo_mode)!!
    val screenTitle: TextView = root.findViewById<TextView>(R.id.junk_success_title)!!
    val sizeText: TextView = root.findViewById<TextView>(R.id.junk_success_size)!!
    val cardsView: RecommendationViewTypeA = root.findViewById<RecommendationViewTypeA>(R.id.junk_success_cards)!!
    val actionButton: Button = root.findViewById<Button>(R.id.junk_success_button)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): JunkCleanSuccessTypeABinding {
            val root = inflater.inflate(R.layout.fragment_junk_clean_success_type_a, parent, false)
            if (attachToParent) parent?.addView(root)
            return JunkCleanSuccessTypeABinding(root)
        }
    }
}
