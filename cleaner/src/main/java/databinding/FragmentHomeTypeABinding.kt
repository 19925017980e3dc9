/*
 * Looks up the home screen's views by id at construction and groups the problems bottom sheet's
 * views into the nested Sheet, which searches only inside the problems_sheet view. The static
 * inflate builds the layout without attaching it, adds the root to the parent itself when asked,
 * and wraps the root. A missing id throws while the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R

/** The views of HomeFragmentTypeA's layout fragment_home_type_a. */
class FragmentHomeTypeABinding(root: View) : PlainBinding(root) {
    /** The problems bottom sheet (layout home_problems_sheet). */
    class Sheet(val root: View) {
        /**
         * bottomSheet is another name for root, so both give the same view.
         */
        val bottomSheet: View get() = root
        val header: View = root.findViewById<View>(R.id.problems_header)!!
        val problemsText: TextView = root.findViewById<TextView>(R.id.problems_text)!!
        val problemsView: View = root.findViewById<View>(R.id.problems_view)!!
        val problemsRecycler: RecyclerView = root.findViewById<RecyclerView>(R.id.problems_recycler)!!
    }

    val contentContainer: View = root.findViewById<View>(R.id.home_content)!!
    val demoMode: TextView = root.findViewById<TextView>(R.id.home_demo_mode)!!
    val viewStar1: ImageView = root.findViewById<ImageView>(R.id.view_star_1)!!
    val viewStar2: ImageView = root.findViewById<ImageView>(R.id.view_star_2)!!
    val scanButton: Button = root.findViewById<Button>(R.id.home_scan_button)!!
    val sheet = Sheet(root.findViewById<View>(R.id.problems_sheet)!!)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeTypeABinding {
            // Because attachToParent is false here, inflate returns the layout's own root rather
            // than the parent. The root is then added by hand only when asked, and with a null
            // parent nothing is added.
            val root = inflater.inflate(R.layout.fragment_home_type_a, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentHomeTypeABinding(root)
        }
    }
}
