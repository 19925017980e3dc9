/*
 * Backs a RecyclerView of app rows, each showing icon, label, package name and a lock toggle. Rows
 * read visibleItems, which starts as the same list as allItems until an AppFilter swaps it.
 * Toggling a row's switch and tapping the row both end in onItemSelected with that row's bundle.
 */
package app.applock

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CallbackDispatcher
import com.ixrerex.solarcleaner.R
import app.model.AppBundle

/* Filterable adapter for the app list */
class AppListAdapter(
    val context: Context,
    val allItems: ArrayList<AppBundle>,
    onItemSelected: CallbackDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    val onItemSelected: (AppBundle) -> Unit = { onItemSelected(it) }

    var visibleItems: ArrayList<AppBundle> = allItems

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.devicelist_layout, parent, false)
        return AppViewHolder(this, view)
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AppViewHolder
        val bundle = visibleItems[position]
        viewHolder.iconView.setImageDrawable(bundle.icon)
        viewHolder.titleView.text = bundle.label
        viewHolder.subtitleView.text = bundle.packageName

        // A plain listener is installed before isChecked is restored, so a recycled row's old
        // BundleCheckListener does not report the restored state as a user toggle.
        val checkedListener = CheckedChangeListener()
        viewHolder.toggleView.setOnCheckedChangeListener(checkedListener)
        viewHolder.toggleView.isChecked = bundle.state

        val adapter = viewHolder.adapter
        val toggleListener = BundleCheckListener(adapter, bundle)
        viewHolder.toggleView.setOnCheckedChangeListener(toggleListener)
        viewHolder.itemView.setOnClickListener(ClickDispatcher(0, adapter, bundle))
    }

    /**
     * A new AppFilter is made per call, so its result list starts empty each time.
     */
    override fun getFilter(): Filter {
        return AppFilter(this)
    }
}
