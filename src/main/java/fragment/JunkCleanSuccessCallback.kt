/*
 * Reacts to three kinds of events from the clean-success fragment, chosen by type. Type 0 receives
 * a list of FileEntry, type 1 a LockTarget, and any other value an optional native-ad pair. Every
 * branch reaches the view through fragment.binding with !!, so the binding must exist when the
 * callback is invoked.
 */
package fragment

import android.view.View
import app.model.LockTarget
import app.ui.TextListAdapter
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.junk.clean_success.JunkCleanSuccessFragment
import app.files.FileEntry
import livedata.notifyLiveData

/** Handles the fragment's callbacks; [type] selects which one this instance serves. */
class JunkCleanSuccessCallback(private val fragment: JunkCleanSuccessFragment, private val type: Int) :
    (Any?) -> Unit {
    override operator fun invoke(p: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p as ArrayList<FileEntry>
                if (list.isNotEmpty()) {
                    fragment.scanAdapter = TextListAdapter(list)
                    fragment.binding!!.recyclerView.adapter = fragment.scanAdapter
                    val b = fragment.binding!!
                    // The total shown is the sum of the new items' sizes plus the already cleaned
                    // size, with null counted as 0. Example: items of 100 and 200 with cleanedSize
                    // 50 show formatSize(350). cleanedFiles is then reset to an empty list.
                    val loong = fragment.mainViewModel.cleanedSize.value ?: 0L
                    var aLoong = 0L
                    for (item in fragment.scanAdapter!!.items) {
                        aLoong += item.size
                    }
                    b.subtitleText.text = fragment.formatSize(aLoong + loong)
                    fragment.mainViewModel.cleanedFiles.value = ArrayList()
                } else {
                    val value = fragment.mainViewModel.cleanedSize.value
                    // Only an exact 0 leaves the subtitle untouched; a null size is shown as
                    // formatSize(0).
                    if (value == null || value != 0L) {
                        fragment.binding!!.subtitleText.text =
                            fragment.formatSize(fragment.mainViewModel.cleanedSize.value ?: 0L)
                    }
                }
            }
            1 -> {
                // The host activity must be a MainActivity, otherwise the cast throws.
                val target = p as LockTarget
                (fragment.activity as MainActivity).navigateToSection(target)
            }
            else -> {
                val nativeAd = p as Pair<*, *>?
                if (!fragment.binding!!.nativeAds.hasNativeAd()) {
                    // Nothing happens while an ad is already displayed. Otherwise a non-null pair
                    // is shown and the stored ad is cleared, while a null pair hides the
                    // container; nativeAdEvent is notified in both cases.
                    if (!fragment.binding!!.nativeAds.hasNativeAd() && nativeAd != null) {
                        fragment.binding!!.container.setVisibility(View.VISIBLE)
                        fragment.binding!!.nativeAds.setNativeAd(nativeAd)
                        fragment.mainViewModel.nativeAd.value = null
                    } else if (!fragment.binding!!.nativeAds.hasNativeAd()) {
                        fragment.binding!!.container.setVisibility(View.GONE)
                    }
                    fragment.mainViewModel.nativeAdEvent.notifyLiveData()
                }
            }
        }
    }
}
