/*
 * Keeps a master list of files (allItems), the list the rows show (shown) and the selection, which
 * spans both and survives sorting and searching. The search filter builds shown from allItems,
 * sort reorders both, and rename and delete update all three before redrawing. Each selection
 * change reports the new count to the listener, if one is set.
 */
package adapters

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.util.FileSizeFormatter
import com.ixrerex.solarcleaner.R
import model.FileDirItem
import java.io.File

/**
 * The files of one file-manager section: a tap selects or deselects a file; search filters by
 * name; sort flips between name order A–Z (first) and Z–A. Every action on the selection (open,
 * share, rename, delete) goes through runAction, which may first show an ad.
 */
class FileManagerAdapter(
    val activity: Activity,
    list: ArrayList<Any?>?,
    val runAction: (() -> Unit) -> Unit,
) : RecyclerView.Adapter<FileManagerAdapter.FileHolder>(), Filterable {

    /**
     * Only FileDirItem entries are kept, in a new list; a null list gives an empty adapter.
     */
    private val allItems = ArrayList(list.orEmpty().filterIsInstance<FileDirItem>())
    /**
     * Until a search publishes, shown is the very same list as allItems, so in-place changes to
     * allItems show at once.
     */
    private var shown: List<FileDirItem> = allItems
    /**
     * Starts false so that the first sort() flips it to true and gives A–Z.
     */
    private var ascending = false
    private var selectionListener: SelectionListener? = null

    val selectedFiles = ArrayList<Any?>()

    class FileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById(R.id.file_manager_icon)
        val name: TextView = view.requireViewById(R.id.file_manager_name)
        val details: TextView = view.requireViewById(R.id.file_manager_details)
    }

    fun setSelectionListener(listener: SelectionListener) {
        selectionListener = listener
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_file_manager, parent, false))

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val item = shown[position]
        holder.name.text = item.name
        holder.details.text = FileSizeFormatter.formatSize(item.size)
        holder.itemView.setBackgroundColor(if (item in selectedFiles) Color.parseColor("#3326A69A") else Color.TRANSPARENT)
        holder.itemView.setOnClickListener {
            // remove returns false when the item was not selected, so one tap toggles it.
            if (!selectedFiles.remove(item)) selectedFiles.add(item)
            // The holder's position is read at tap time, since the position it was bound at may be
            // stale after a sort or filter.
            notifyItemChanged(holder.bindingAdapterPosition)
            selectionChanged()
        }
    }

    private fun selectionChanged() = selectionListener?.onSelectedCountChanged(selectedFiles.size)

    private fun selected() = selectedFiles.filterIsInstance<FileDirItem>()

    fun selectAll() {
        selectedFiles.clear()
        // Only the rows now shown are selected; earlier selections outside a search are dropped.
        selectedFiles.addAll(shown)
        notifyDataSetChanged()
        selectionChanged()
    }

    fun deselectAllItems() {
        selectedFiles.clear()
        notifyDataSetChanged()
        selectionChanged()
    }

    fun sort() {
        ascending = !ascending
        // Case is ignored: "b.txt" and "A.txt" sort as A.txt, b.txt.
        val byName = compareBy<FileDirItem, String>(String.CASE_INSENSITIVE_ORDER) { it.name }
        val order = if (ascending) byName else byName.reversed()
        allItems.sortWith(order)
        // shown is sorted too because after a search it is a separate list; a later search or
        // reset reads allItems in the new order.
        shown = shown.sortedWith(order)
        notifyDataSetChanged()
    }

    fun resetList() {
        shown = allItems
        notifyDataSetChanged()
    }

    private fun uriOf(item: FileDirItem) =
        FileProvider.getUriForFile(activity, activity.packageName + ".provider", File(item.path))

    private fun mimeOf(item: FileDirItem) =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.name.substringAfterLast('.', "").lowercase()) ?: "*/*"

    /** Opens the first selected file in an app that can show it. */
    fun onOpenFile() = runAction {
        // The first selected item is the one tapped first, or the first shown row after selectAll;
        // with nothing selected nothing happens.
        val item = selected().firstOrNull() ?: return@runAction
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uriOf(item), mimeOf(item))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, item.name))
    }

    fun shareSelectedItems() = runAction {
        val items = selected()
        if (items.isEmpty()) return@runAction
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(items.map { uriOf(it) }))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** Asks for a new name for the first selected file and renames it in its folder. */
    fun renameSelectedItem() = runAction {
        val item = selected().firstOrNull() ?: return@runAction
        val input = EditText(activity).apply { id = R.id.file_manager_rename_input; setText(item.name) }
        AlertDialog.Builder(activity)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val newName = input.text.toString().trim()
                val target = File(File(item.path).parentFile, newName)
                // The rename happens only for a non-empty name that no file in the folder already
                // has and when renameTo succeeds; otherwise the dialog closes and nothing changes.
                if (newName.isNotEmpty() && !target.exists() && File(item.path).renameTo(target)) {
                    replace(item, item.copy(path = target.path, name = newName))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun permanentlyDeleteSelectedItems() = runAction {
        // A file counts as gone when it is deleted or already missing; files that fail to delete
        // stay listed and selected.
        val gone = selected().filter { File(it.path).delete() || !File(it.path).exists() }
        allItems.removeAll(gone.toSet())
        shown = shown.filter { it !in gone }
        selectedFiles.removeAll(gone.toSet())
        notifyDataSetChanged()
        selectionChanged()
    }

    private fun replace(old: FileDirItem, new: FileDirItem) {
        allItems[allItems.indexOf(old)] = new
        shown = shown.map { if (it == old) new else it }
        selectedFiles.remove(old)
        notifyDataSetChanged()
        selectionChanged()
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(query: CharSequence?): FilterResults {
            val text = query?.toString().orEmpty()
            // Runs off the main thread; matches by case-insensitive substring, so "img" finds
            // "IMG_01.png", and an empty query gives every file in the current sort order.
            val matches = if (text.isEmpty()) allItems.toList() else allItems.filter { it.name.contains(text, ignoreCase = true) }
            return FilterResults().apply { values = matches; count = matches.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: FilterResults) {
            // The selection is kept, so files hidden by a search stay selected and are still acted
            // on.
            shown = results.values as List<FileDirItem>
            notifyDataSetChanged()
        }
    }
}
