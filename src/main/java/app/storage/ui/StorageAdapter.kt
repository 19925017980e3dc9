/*
 * Adapter showing one row per storage category: each item pairs a category with text already
 * formatted elsewhere. Binding picks the row's icon and title by category and shows the text as
 * the subtitle; every row uses the same ItemHeaderBinding layout.
 */
package app.storage.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import app.databinding.ItemHeaderBinding
import app.model.StorageCategory

class StorageAdapter(
    private val items: ArrayList<Pair<StorageCategory, String>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds StorageHolder.
        val holder = viewHolder as StorageHolder
        val t = items[position]

        holder.binding.iconView.setImageResource(
            when (t.first) {
                StorageCategory.APP -> R.drawable.ic_settings
                StorageCategory.VIDEO -> R.drawable.ic_settings2
                StorageCategory.AUDIO -> R.drawable.ic_private
                StorageCategory.IMAGE -> R.drawable.ic_vpn
                StorageCategory.SYSTEM -> R.drawable.ic_update
                else -> R.drawable.ic_backup
            }
        )

        holder.binding.titleView.setText(
            when (t.first) {
                StorageCategory.APP -> R.string.applicationStorage
                StorageCategory.VIDEO -> R.string.videoStorage
                StorageCategory.AUDIO -> R.string.audioStorage
                StorageCategory.IMAGE -> R.string.imageStorage
                StorageCategory.SYSTEM -> R.string.systemStorage
                else -> R.string.otherStorage
            }
        )

        holder.binding.subtitleView.setText(t.second)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        StorageHolder(
            ItemHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
