/*
 * Narrows an AppListAdapter's apps to those whose label contains the typed text, then makes that
 * list the adapter's visible items. Filter runs performFiltering on a worker thread and
 * publishResults on the UI thread.
 */
package app.applock

import android.widget.Filter
import java.util.Locale
import app.model.AppBundle

/* Filters the adapter's apps by label */
class AppFilter(val adapter: AppListAdapter) : Filter() {
    var filteredItems: ArrayList<AppBundle> = arrayListOf()

    override fun performFiltering(constraint: CharSequence): FilterResults {
        if (constraint.toString().length == 0) {
            filteredItems = adapter.allItems
        } else {
            for (bundle in adapter.allItems) {
                val label = bundle.label.lowercase(Locale.getDefault())
                // Both sides are lowercased, so query "CAM" keeps the labels "Camera" and
                // "Webcam".
                val query = constraint.toString().lowercase(Locale.getDefault())
                if (label.contains(query, false)) {
                    filteredItems.add(bundle)
                }
            }
        }

        val results = FilterResults()
        results.values = filteredItems
        return results
    }

    override fun publishResults(constraint: CharSequence, result: FilterResults) {
        adapter.visibleItems = result.values as ArrayList<AppBundle>
        adapter.notifyDataSetChanged()
    }
}
