/*
 * Click handlers for the junk scan result screen, chosen by kind: kind 0 leaves the screen and any
 * other kind starts cleaning. The clean path writes the LAST_JUNK_CLEAN time that
 * JunkScanResultCallback reads to hide sizes later the same day.
 */
package app.junk

import prefs.PreferenceStore
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.junk.scan_result.JunkScanResultFragment

class JunkScanResultClickListener(
    val fragment: JunkScanResultFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val entry = this.fragment.findNavController().previousBackStackEntry
                val entryMatches = entry?.destination?.id == R.id.cleanerFragment
                // The stack is popped only when the previous entry is the cleaner screen.
                // Otherwise, or if the pop fails, the dashboard opens, which requires the activity
                // to be a MainActivity.
                if (entryMatches && this.fragment.findNavController().popBackStack()) return
                (this.fragment.activity as MainActivity).openDashboard()
            }
            else -> {
                val context = this.fragment.context
                if (context != null) {
                    PreferenceStore.putLong(context, "LAST_JUNK_CLEAN", System.currentTimeMillis())
                }
                // Every list in rewardLiveData is flattened into one selection, which is set
                // before navigating so the process screen finds it.
                val selected = ArrayList<Any>()
                val results = this.fragment.viewModel.rewardLiveData.value
                if (results != null) {
                    for (entry in results.entries) {
                        selected.addAll(entry.value)
                    }
                }
                this.fragment.viewModel.selectedItems.value = selected
                val args = Bundle().apply {
                    putString("app_section", "JUNK")
                    putBoolean("process_clean", true)
                }
                this.fragment.findNavController().navigate(R.id.action_junk_scan_result_to_process, args)
            }
        }
    }
}
