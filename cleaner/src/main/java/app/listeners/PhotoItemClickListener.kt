package app.listeners

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import app.duplicates.PhotoGroupAdapter
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel

/**
 * Kind 2: a tap on a photo of a duplicate group opens the preview screen on that photo, with the
 * group as the strip below; a tap in the preview's strip shows that photo large instead.
 */
class PhotoItemClickListener(val adapter: PhotoGroupAdapter, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 2) return
        val activity = FragmentManager.findFragment<androidx.fragment.app.Fragment>(view).requireActivity()
        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        viewModel.pendingList = adapter.items
        viewModel.retryCount = position
        val preview = R.id.duplicatePhotosPreviewFragment
        // From the preview itself the screen is opened anew, so it reads the new photo.
        view.findNavController().navigate(preview, null, navOptions {
            if (adapter.layoutMode == 1) popUpTo(preview) { inclusive = true }
        })
    }
}
