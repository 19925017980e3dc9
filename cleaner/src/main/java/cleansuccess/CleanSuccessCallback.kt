package cleansuccess

import android.view.View
import app.files.FileEntry
import app.model.LockTarget
import app.ui.TextListAdapter
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.photos.clean_success.DuplicatePhotosCleanSuccessFragment

/**
 * Callbacks of the duplicate-photos clean success screen, like JunkCleanSuccessCallback: kind 0
 * lists the deleted photos and their freed size, kind 1 opens a recommended section, kind 2 shows
 * a native ad that arrived.
 */
class CleanSuccessCallback(private val fragment: DuplicatePhotosCleanSuccessFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val binding = fragment.binding ?: return
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p as ArrayList<FileEntry>? ?: return
                if (list.isNotEmpty()) {
                    fragment.adapter = TextListAdapter(list)
                    binding.recyclerView.adapter = fragment.adapter
                    binding.subtitleView.text = fragment.formatSize(list.sumOf { it.size } + (viewModel.cleanedSize.value ?: 0L))
                    viewModel.cleanedFiles.value = ArrayList()
                } else if (viewModel.cleanedSize.value != 0L) {
                    binding.subtitleView.text = fragment.formatSize(viewModel.cleanedSize.value ?: 0L)
                }
            }
            1 -> (fragment.activity as MainActivity).navigateToSection(p as LockTarget)
            else -> {
                if (binding.adsView.hasNativeAd()) return
                val nativeAd = p as Pair<*, *>?
                if (nativeAd != null) {
                    binding.frameLayout.visibility = View.VISIBLE
                    binding.adsView.setNativeAd(nativeAd)
                    viewModel.nativeAd.value = null
                } else {
                    binding.frameLayout.visibility = View.GONE
                }
            }
        }
    }
}
