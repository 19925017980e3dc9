/*
 * Click handler for the duplicate photos screen: mode 0 opens the delete confirmation sheet, and
 * any other mode leaves the screen by popping back to the main photos destination or, failing
 * that, opening the dashboard.
 */
package app.duplicates

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.actions.DeferredAction
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.photos.DuplicatePhotosFragment

class DuplicatePhotosClickListener(
    val fragment: DuplicatePhotosFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val selectedPhotos = fragment.adapter
                // The sheet opens only when the adapter exists and at least one photo is selected;
                // otherwise the click does nothing.
                if (selectedPhotos != null && !selectedPhotos.getSelectedPhotos().isEmpty()) {
                    DuplicatesSheet(DeferredAction(fragment, 3)).show(fragment.childFragmentManager, "DELETE")
                }
            }
            else -> {
                val navController = fragment.findNavController()
                val previousEntry = navController.previousBackStackEntry
                
                if (previousEntry != null) {
                    val destinationId = previousEntry.destination?.id
                    if (destinationId == R.id.mainPhotosFragment) {
                        // The dashboard is opened instead when the previous entry is another
                        // destination or the pop fails.
                        if (fragment.findNavController().popBackStack()) {
                            return
                        }
                    }
                }
                
                val mainActivity = fragment.activity as MainActivity
                mainActivity.openDashboard()
            }
        }
    }
}
