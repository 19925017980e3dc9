/*
 * Shows the filter bar for kind 0; otherwise hides it and redraws the whole app list. Needs the
 * fragment's binding, or !! throws.
 */
package app.applock

import android.view.View
import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment

class FragmentRunnable(
    val fragment: AppLockAppListFragment,
    val kind: Int
) : Runnable {

    override fun run() {
        if (kind == 0) {
            fragment.binding!!.filterLayout.setVisibility(View.VISIBLE)
        } else {
            fragment.binding!!.filterLayout.setVisibility(View.GONE)
            fragment.binding!!.resultList.adapter!!.notifyDataSetChanged()
        }
    }
}
