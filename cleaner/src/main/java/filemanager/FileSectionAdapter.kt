/*
 * Shows one tile per file section from the Pair(section, files) list that loadAll posts. Each tile
 * shows the section label, the file count and the formatted total size. A tap navigates to the
 * details screen with the section's name as its argument. label turns an enum name into display
 * text and is also used by the details screen's title.
 */
package filemanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import adapters.FileManagerAdapter
import app.util.FileSizeFormatter
import com.ixrerex.solarcleaner.R
import model.FileDirItem
import model.FileSection

/**
 * The file manager's grid: one tile per section with how many files it holds and their size; a
 * tap opens that section's files.
 */
class FileSectionAdapter(val sections: List<Pair<*, *>>) : RecyclerView.Adapter<FileManagerAdapter.FileHolder>() {

    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FileManagerAdapter.FileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_file_manager, parent, false))

    override fun onBindViewHolder(holder: FileManagerAdapter.FileHolder, position: Int) {
        // The casts expect loadAll's pairs: a first value that is not a FileSection, or a second
        // value that is not a List, throws ClassCastException. Elements that are not FileDirItem
        // are dropped from the count and the size.
        val section = sections[position].first as FileSection
        val files = (sections[position].second as List<*>).filterIsInstance<FileDirItem>()
        holder.name.text = label(section)
        // The count is passed first and the summed size second. For example, files of 1000 and
        // 2500 bytes give 2 and FileSizeFormatter's text for 3500 bytes.
        holder.details.text = holder.itemView.context.getString(
            R.string.file_manager_section_count, files.size, FileSizeFormatter.formatSize(files.sumOf { it.size })
        )
        holder.itemView.setOnClickListener {
            // Passes the enum name under the key "section", so the receiving screen must read that
            // key and map the name back to a FileSection.
            it.findNavController().navigate(R.id.fileManagerDetailsFragment, Bundle().apply { putString("section", section.name) })
        }
    }

    companion object {
        /** IMAGES gives "Images". */
        @JvmStatic
        fun label(section: FileSection) = section.name.lowercase().replaceFirstChar { it.uppercase() }
    }
}
