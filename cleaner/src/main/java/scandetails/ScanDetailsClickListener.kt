/*
 * Each button gets its own instance, and the kind fixes its action. Every click reads the
 * fragment's current junkAdapter, so the select and clean buttons do nothing while that adapter is
 * null. Cleaning hands the selection to the shared main view model and opens progressFragment with
 * process_clean set.
 */
package scandetails

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.junk.scan_details.JunkScanDetailsFragment
import prefs.PreferenceStore

/**
 * Buttons of the junk category details screen: kind 0 goes back, kind 1 selects or deselects
 * every file of the category, kind 2 cleans the selected files.
 */
class ScanDetailsClickListener(val fragment: JunkScanDetailsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = fragment.junkAdapter
        when (kind) {
            0 -> fragment.findNavController().popBackStack()
            1 -> {
                if (adapter == null) return
                // The click toggles the selection. If every file is already selected, it clears
                // them all. Otherwise it empties the selection and then refills it with exactly
                // the adapter's apks.
                if (adapter.isAllSelected()) adapter.selected.clear()
                else {
                    adapter.selected.clear()
                    adapter.selected.addAll(adapter.apks)
                }
                // Any row's checked state may have changed, so the whole list is redrawn.
                adapter.notifyDataSetChanged()
            }
            else -> {
                // Nothing selected: nothing to clean.
                if (adapter == null || adapter.selected.isEmpty()) return
                PreferenceStore.putLong(fragment.requireContext(), "LAST_JUNK_CLEAN", System.currentTimeMillis())
                // This is a new list, so later changes to adapter.selected leave the handed-over
                // items as they are.
                fragment.mainViewModel.selectedItems.value = ArrayList<Any>(adapter.selected)
                val args = Bundle().apply {
                    putString("app_section", "JUNK")
                    putBoolean("process_clean", true)
                }
                fragment.findNavController().navigate(R.id.progressFragment, args)
            }
        }
    }
}
