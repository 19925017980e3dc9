package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import filemanager.FileSectionAdapter

/** The full-access header of the file manager: its text, the demo-mode badge and the button. */
class FileAccessHeaderViews(val root: View) {
    val title: TextView = root.findViewById<TextView>(R.id.file_manager_title)!!
    val demoMode: View = root.findViewById<View>(R.id.file_manager_demo_mode)!!
    val actionButton: View = root.findViewById<View>(R.id.file_manager_access_button)!!
}

/**
 * FileManagerFragment's layout fragment_file_manager: the header and the section grid. Setting
 * files (one Pair of section and its files per section) shows a tile per section with its count.
 */
class FragmentFileManagerBinding(root: View) : PlainBinding(root) {
    val header = FileAccessHeaderViews(root.findViewById<View>(R.id.file_manager_header)!!)
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.file_manager_grid)!!

    var files: ArrayList<Any?>? = null
        set(value) {
            field = value
            recyclerView.adapter = FileSectionAdapter(value.orEmpty().filterIsInstance<Pair<*, *>>())
        }
}
