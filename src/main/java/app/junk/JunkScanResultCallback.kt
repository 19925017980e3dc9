/*
 * Handles two callbacks for the junk scan result screen, chosen by kind. Kind 0 takes the finished
 * scan map, decides whether sizes are shown and installs a CategoryAdapter whose item callback is
 * a kind 1 instance. Kind 1 navigates to storage details for the clicked category. Both kinds
 * return Unit.
 */
package app.junk

import prefs.PreferenceStore
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.files.FileEntry
import app.ui.CategoryAdapter
import app.ui.tasks.FileCategory
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.junk.scan_result.JunkScanResultFragment
import java.util.Calendar

class JunkScanResultCallback(
    val fragment: JunkScanResultFragment,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                // This is an unchecked cast, so a value of another type throws ClassCastException.
                val scanResults = value as HashMap<FileCategory, ArrayList<FileEntry>>
                val context = this.fragment.context
                // Without a context the timestamp is 0, which falls in 1970, so the year check
                // fails and sizes are shown.
                val lastCleanMillis = if (context != null) PreferenceStore.getLong(context, "LAST_JUNK_CLEAN") else 0L
                val today = Calendar.getInstance()
                val todayDay = today.get(Calendar.DAY_OF_YEAR)
                val todayYear = today.get(Calendar.YEAR)
                val lastCleanCalendar = Calendar.getInstance()
                lastCleanCalendar.setTimeInMillis(lastCleanMillis)
                val lastCleanDay = lastCleanCalendar.get(Calendar.DAY_OF_YEAR)
                val lastCleanYear = lastCleanCalendar.get(Calendar.YEAR)
                // Same day needs the same year and a day-of-year difference below 1. Example: a
                // last clean on day 120 with today on day 120 gives 0, so it counts as the same
                // day.
                val isSameDay = todayDay - lastCleanDay < 1 && todayYear == lastCleanYear
                // The total is reset first so that an earlier value does not linger when sizes are
                // hidden.
                this.fragment.viewModel.totalSize.setValue(0L)
                // The scanned APK, temp and usage sizes count only when no clean has run today
                val sizeSummary = if (isSameDay) {
                    null
                } else {
                    // A missing category counts as 0 through orEmpty.
                    val apkSize = scanResults[FileCategory.APK].orEmpty().sumOf { it.size }
                    val tempSize = scanResults[FileCategory.TEMP].orEmpty().sumOf { it.size }
                    val usageSize = scanResults[FileCategory.USAGE].orEmpty().sumOf { it.size }
                    this.fragment.viewModel.totalSize.setValue(apkSize + tempSize + usageSize)
                    Triple(apkSize, tempSize, usageSize)
                }
                val categoryAdapter = CategoryAdapter(
                    scanResults,
                    sizeSummary,
                    JunkScanResultCallback(this.fragment, 1)
                )
                this.fragment.adapter = categoryAdapter
                this.fragment.binding!!.recyclerView.setAdapter(categoryAdapter)
                return Unit
            }
            else -> {
                val category = value as FileCategory
                val bundle = Bundle()
                // The category's toString is passed as the type argument for the destination.
                bundle.putString("type", category.toString())
                this.fragment.findNavController().navigate(R.id.action_junk_scan_result_to_storage_details, bundle)
                return Unit
            }
        }
    }
}
