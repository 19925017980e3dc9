/*
 * Click handler for items in the photo group and APK lists; each instance keeps the adapter, row
 * position and item captured when the row was bound. For photos it stores a new Pair in the
 * adapter's list, refreshes that row and notifies the change callback; for APKs it adds or removes
 * the entry in the adapter's selection.
 */
package app.duplicates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.files.FileEntry
import app.ui.ApkListAdapter

// Modes 0 and 1 set the checked flag of a photo; mode 2 toggles an entry in the APK selection
class ItemClickListener : View.OnClickListener {
    val mode: Int
    val adapter: RecyclerView.Adapter<*>
    val position: Int
    val target: Any?

    constructor(adapter: PhotoGroupAdapter, position: Int, target: Pair<FileEntry, Boolean>, mode: Int) {
        this.mode = mode
        this.adapter = adapter
        this.position = position
        this.target = target
    }

    constructor(adapter: ApkListAdapter, target: FileEntry, position: Int) {
        this.mode = 2
        this.adapter = adapter
        this.target = target
        this.position = position
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val items = (adapter as PhotoGroupAdapter)
                @Suppress("UNCHECKED_CAST")
                val photo = target as Pair<FileEntry, Boolean>
                // Pair is immutable, so a copy replaces the entry at position, which is what
                // getSelectedPhotos later reads; for (a, false) this stores (a, true).
                val updated = photo.copy(second = true)
                items.items[position] = updated
                items.notifyItemChanged(position)
                items.changeCallback.onChanged()
            }
            1 -> {
                val items = (adapter as PhotoGroupAdapter)
                @Suppress("UNCHECKED_CAST")
                val photo = target as Pair<FileEntry, Boolean>
                val updated = photo.copy(second = false)
                items.items[position] = updated
                items.notifyItemChanged(position)
                items.changeCallback.onChanged()
            }
            else -> {
                val items = (adapter as ApkListAdapter)
                val apk = target as FileEntry
                if (items.selected.contains(apk)) {
                    items.selected.remove(apk)
                } else {
                    items.selected.add(apk)
                }
                items.notifyItemChanged(position)
            }
        }
    }
}
