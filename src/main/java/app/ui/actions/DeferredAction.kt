/*
 * Runs one deferred step picked by arg, after casting target to the type that step needs. The
 * steps are: store the first crumb's left edge, look up the usage stats service, show a
 * protected-apps dialog, or post the selected duplicate photos to the view model and navigate to
 * the clean animation screen. A target of the wrong type for its arg throws ClassCastException.
 * Every arg outside 0 to 3 falls into the preview-fragment branch.
 */
package app.ui.actions

import protection.AutostartManager

import android.app.AlertDialog
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.navigation.fragment.findNavController

import com.alnero.filemanager.views.Breadcrumbs
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.services.ProtectorService
import com.ixrerex.solarcleaner.ui.photos.DuplicatePhotosFragment
import com.ixrerex.solarcleaner.ui.photos.preview.DuplicatePhotosPreviewFragment

import app.autostart.AutostartClickListener

import app.duplicates.PhotoGroupAdapter
import app.duplicates.DuplicateGroupAdapter


/**
 * Runs one of several deferred actions, chosen by [arg], on [target].
 */
class DeferredAction : () -> Any {

    val target: Any?
    val arg: Int

    constructor(target: Any?, arg: Int) {
        this.arg = arg
        this.target = target
    }

    /**
     * Every arg returns Unit except 1, which returns the service it looked up.
     */
    override fun invoke(): Any {
        when (arg) {
            0 -> {
                (target as Breadcrumbs).let {
                    // With no children the offset is 0. This guard is needed because getChildAt(0)
                    // returns null then, and reading left on it would throw.
                    it.firstCrumbLeft =
                        if (it.container.childCount > 0) it.container.getChildAt(0).left
                        else 0
                }
            }
            1 -> {
                // This returns early with the manager, so it is the only arg that skips the final
                // Unit return.
                return (target as ProtectorService).getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            }
            2 -> {
                (target as AutostartManager).apply {
                    (protectedApps as ArrayList<*>).clear()
                    // The same context builds the dialog and is passed, with this manager, to the
                    // positive button's listener.
                    val applicationContext = context as Context
                    // The title starts with the device manufacturer. In the message, %s becomes
                    // the app name and %n adds a line separator.
                    AlertDialog.Builder(applicationContext)
                        .setTitle(Build.MANUFACTURER + " Protected Apps")
                        .setMessage(java.lang.String.format(
                            "%s requires to be enabled in 'Protected Apps' to function properly.%n",
                            applicationContext.getString(R.string.app_name)))
                        .setPositiveButton("Go to settings",
                            AutostartClickListener(0, this, applicationContext))
                        .setCancelable(true)
                        .show()
                }
            }
            3 -> {
                val fragment = target as DuplicatePhotosFragment
                // The selection is copied into a new ArrayList before it is assigned. The LiveData
                // then holds this list, not the adapter's own collection.
                val list = arrayListOf<Any?>()
                val adapter: DuplicateGroupAdapter = fragment.adapter
                list.addAll(adapter.getSelectedPhotos())
                fragment.viewModel.selectedPhotos.value = list
                val bundle = Bundle().apply {
                    putString("app_section", "DUPLICATE_PHOTO")
                    putBoolean("process_clean", true)
                }
                // This navigates from this fragment's own NavController, so the fragment must be
                // attached to a navigation host.
                fragment.findNavController().navigate(R.id.photoCleanAnimationFragment, bundle)
            }
            else -> {
                // This branch mirrors arg 3 for the preview fragment, whose adapter is a
                // PhotoGroupAdapter. It posts the same bundle keys and targets the same
                // destination.
                val fragment = target as DuplicatePhotosPreviewFragment
                val list = arrayListOf<Any?>()
                val adapter: PhotoGroupAdapter = fragment.adapter
                list.addAll(adapter.getSelectedPhotos())
                fragment.viewModel.selectedPhotos.value = list
                val bundle = Bundle().apply {
                    putString("app_section", "DUPLICATE_PHOTO")
                    putBoolean("process_clean", true)
                }
                fragment.findNavController().navigate(R.id.photoCleanAnimationFragment, bundle)
            }
        }
        return Unit
    }
}
