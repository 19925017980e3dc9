package app.junk

import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.ui.junk.scan_details.JunkScanDetailsFragment

/**
 * Keeps the details screen's labels in step with the selection: the subtitle offers to select or
 * deselect all, the action button counts the files to clean.
 */
class JunkScanObserver(val fragment: JunkScanDetailsFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = update()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = update()

    private fun update() {
        val adapter = fragment.junkAdapter ?: return
        fragment.binding.subtitleText.text = if (adapter.isAllSelected()) "Deselect all" else "Select all"
        fragment.binding.actionButton.text = "Clean (${adapter.selected.size})"
    }
}
