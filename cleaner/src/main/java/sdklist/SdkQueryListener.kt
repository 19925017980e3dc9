package sdklist

import androidx.appcompat.widget.SearchView
import com.ixrerex.solarcleaner.ui.about.AboutSdkFragment

/** Filters the SDK list by name or description as the search text changes. */
class SdkQueryListener(val fragment: AboutSdkFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean = onQueryTextChange(query)

    override fun onQueryTextChange(newText: String?): Boolean {
        val query = newText.orEmpty().trim()
        fragment.adapter.submit(
            fragment.items.filter { it.name.contains(query, true) || it.description.contains(query, true) }
        )
        return true
    }
}
