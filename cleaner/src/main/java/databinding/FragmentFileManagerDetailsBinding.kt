/*
 * Holds the file manager details screen's views, each found by id once at construction, and
 * mirrors four properties onto them. Setting section writes its label into the title, setting
 * fileCount or foldersCount rewrites the counts line from both current values, and isLoading shows
 * or hides the loading view. The `!!` after every lookup makes construction throw at once if the
 * layout lacks one of these ids. The binding itself never reads viewModel or emptyState.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.file_manager.details.FileManagerDetailsViewModel
import filemanager.FileSectionAdapter
import model.FileSection

/** FileManagerDetailsFragment's layout fragment_file_manager_details: toolbar, search, actions, list. */
class FragmentFileManagerDetailsBinding(root: View) : PlainBinding(root) {
    val menuContainer: View = root.findViewById<View>(R.id.fm_menu_container)!!
    val searchLayout: View = root.findViewById<View>(R.id.fm_search_layout)!!
    val searchView: SearchView = root.findViewById<SearchView>(R.id.fm_search_view)!!
    val btnBack: View = root.findViewById<View>(R.id.fm_btn_back)!!
    val btnSort: ImageView = root.findViewById<ImageView>(R.id.fm_btn_sort)!!
    val btnSelectAll: View = root.findViewById<View>(R.id.fm_btn_select_all)!!
    val btnOpen: View = root.findViewById<View>(R.id.fm_btn_open)!!
    val btnShare: View = root.findViewById<View>(R.id.fm_btn_share)!!
    val btnRename: View = root.findViewById<View>(R.id.fm_btn_rename)!!
    val btnDelete: View = root.findViewById<View>(R.id.fm_btn_delete)!!
    val btnCancel: View = root.findViewById<View>(R.id.fm_btn_cancel)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.fm_recycler_view)!!
    private val title: TextView = root.findViewById<TextView>(R.id.fm_section_title)!!
    private val counts: TextView = root.findViewById<TextView>(R.id.fm_counts)!!
    private val loading: View = root.findViewById<View>(R.id.fm_loading)!!

    /**
     * Property initializers and init blocks run in declaration order, so recyclerView is already
     * assigned here; moving this block above its declaration would touch an unassigned property.
     * The default LinearLayoutManager is vertical, so callers only attach an adapter.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(root.context)
    }

    var viewModel: FileManagerDetailsViewModel? = null
    var emptyState: Any? = null

    /**
     * A null section sets the title text to null, which clears it; otherwise the title shows the
     * adapter's capitalised label.
     */
    var section: FileSection? = null
        set(value) {
            field = value
            title.text = value?.let { FileSectionAdapter.label(it) }
        }

    /**
     * Each setter formats with both fields. Setting fileCount to 3 while foldersCount is still 0
     * shows 3 and 0 until foldersCount is set as well.
     */
    var fileCount = 0
        set(value) {
            field = value
            showCounts()
        }

    var foldersCount = 0
        set(value) {
            field = value
            showCounts()
        }

    var isLoading = false
        set(value) {
            field = value
            loading.isVisible = value
        }

    /**
     * The file count is passed first and the folder count second, so the string resource must take
     * its arguments in that order.
     */
    private fun showCounts() {
        counts.text = root.context.getString(R.string.file_manager_counts, fileCount, foldersCount)
    }
}
