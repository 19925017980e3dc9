/*
 * Outer list of the duplicates screen: each row is one group of photos, shown by its own
 * PhotoGroupAdapter over that group's list, so selection flags set inside a row are written into
 * duplicateGroups itself.
 */
package app.duplicates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.applock.callbacks.ViewClickListener
import app.callbacks.UpdateCallback
import app.files.FileEntry
import com.ixrerex.solarcleaner.R

class DuplicateGroupAdapter(
    duplicateGroups: java.util.ArrayList<MutableList<Pair<FileEntry, Boolean>>>,
    val changeCallback: UpdateCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val duplicateGroups: List<MutableList<Pair<FileEntry, Boolean>>> = duplicateGroups

    /**
     * Collects every pair flagged true across all groups and returns only the file entries, group
     * by group; for groups [[a true, b false], [c true]] it returns [a, c].
     */
    fun getSelectedPhotos(): java.util.ArrayList<FileEntry> {
        val selected = java.util.ArrayList<Pair<FileEntry, Boolean>>()
        for (group in duplicateGroups) {
            val groupSelected = group
                .filter { it.second }
            selected.addAll(groupSelected)
        }
        return selected.mapTo(java.util.ArrayList()) { it.first }
    }

    override fun getItemCount(): Int {
        return duplicateGroups.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.duplicate_group_item, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GroupViewHolder
        // A new inner adapter is built on every bind, in layout mode 0, so its anchorIndex starts
        // at 0 again each time the row is rebound.
        val photoAdapter = PhotoGroupAdapter(
            duplicateGroups[position],
            UpdateCallback(this, 16),
            0
        )
        viewHolder.photosRecycler.adapter = photoAdapter
        viewHolder.titleText.text = "${duplicateGroups[position].size} duplicate photo"
        viewHolder.selectAllButton.setOnClickListener(ViewClickListener(photoAdapter, 12))
    }
}
