/*
 * Row holder for one duplicate group, looking up its title, select-all text and inner photo list
 * once; requireViewById throws if the inflated layout lacks one of the ids.
 */
package app.duplicates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R

class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleText: TextView = itemView.requireViewById(R.id.duplicateGroupTitle)
    val selectAllButton: TextView = itemView.requireViewById(R.id.selectAllText)
    val photosRecycler: RecyclerView = itemView.requireViewById(R.id.photosRecycler)
}
