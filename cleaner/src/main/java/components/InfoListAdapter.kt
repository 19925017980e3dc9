/*
 * Shows a fixed list of title and value pairs. Each holder wraps the InfoItemViews of one inflated
 * row, and binding copies a pair's first part to the title and its second part to the value.
 */
package components

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import databinding.InfoItemViews

/** Name and value rows (layout info_item, no icon). */
class InfoListAdapter(val rows: List<Pair<String, String>>) : RecyclerView.Adapter<InfoListAdapter.Holder>() {

    /**
     * The holder keeps its InfoItemViews, so rebinding does not look the views up again.
     */
    class Holder(val views: InfoItemViews) : RecyclerView.ViewHolder(views.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(InfoItemViews(LayoutInflater.from(parent.context).inflate(R.layout.info_item, parent, false)))

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.views.title.text = rows[position].first
        holder.views.value.text = rows[position].second
    }
}
