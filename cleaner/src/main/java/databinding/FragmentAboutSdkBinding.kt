/*
 * Keeps the header, the search box and the list of the layout, found once when the binding is
 * built; a missing id throws through !!. inflate inflates detached and then adds the root to the
 * parent itself if asked.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R

/** The views of AboutSdkFragment's layout fragment_about_sdk: a header, a search box and the list. */
class FragmentAboutSdkBinding(root: View) : PlainBinding(root) {
    val banner = HeaderViews(root.findViewById<View>(R.id.banner)!!)
    val searchView: SearchView = root.findViewById<SearchView>(R.id.search_view)!!
    val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAboutSdkBinding {
            val root = inflater.inflate(R.layout.fragment_about_sdk, parent, false)
            // This attaches only when attachToParent is true and the parent is not null.
            if (attachToParent) parent?.addView(root)
            return FragmentAboutSdkBinding(root)
        }
    }
}
