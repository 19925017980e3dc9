/*
 * Refilters the app list on every keystroke and leaves submit to SearchView's default handling by
 * returning false.
 */
package app.applock

import androidx.appcompat.widget.SearchView
import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment

class SearchQueryListener(
    val fragment: AppLockAppListFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        val filter =
            (fragment.binding!!.resultList.adapter as AppListAdapter).getFilter()
        filter.filter(newText)
        return true
    }
}
