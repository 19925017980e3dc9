/*
 * Handles two kinds of tap on the home screen and ignores any other kind. Kind 0 hides the tapped
 * view. Kind 2 climbs from the tapped view through its parents to the first one whose
 * CoordinatorLayout params carry a BottomSheetBehavior, then toggles that sheet between expanded
 * and collapsed.
 */
package home

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.fragment.app.Fragment

/** HomeFragmentTypeA's taps: 0 hides the demo-mode badge, 2 (sheet header) opens or folds the problems sheet. */
class ClickListener(val fragment: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> v.visibility = View.GONE
            2 -> {
                var sheet: View? = v
                // The climb stops when a parent is not a View. If no ancestor carries a bottom
                // sheet behaviour, sheet ends up null and the tap does nothing.
                while (sheet != null && (sheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior !is BottomSheetBehavior<*>) {
                    sheet = sheet.parent as? View
                }
                val behavior = BottomSheetBehavior.from(sheet ?: return)
                // Every state other than expanded, for example collapsed, half-expanded or
                // dragging, moves the sheet to expanded.
                behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED)
                    BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
