/*
 * Shows file entries as a plain list of names, one row per entry. The adapter holds the list
 * passed in, not a copy, so changes to that list appear at the next bind.
 */
package app.ui

import com.ixrerex.solarcleaner.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.FileEntry

class TextListAdapter(items: ArrayList<FileEntry>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  @JvmField val layoutId: Int
  @JvmField val items: ArrayList<FileEntry>

  init {
    this.layoutId = R.layout.item_junk_result
    this.items = items
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val holder: TextHolder = viewHolder as TextHolder
    val entry: FileEntry = items.get(position)
    // Only the name is bound; size and path are not shown.
    holder.nameView.setText(entry.name)
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view: View = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false)
    return TextHolder(view)
  }
}
