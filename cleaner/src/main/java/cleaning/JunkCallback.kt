package cleaning

import com.ixrerex.solarcleaner.ui.junk.clean_success.JunkCleanSuccessTypeAFragment
import listeners.WifiFragmentListener

/**
 * JunkCleanSuccessTypeAFragment's callbacks: kind 0 the cleaned size, kind 1 a tapped
 * recommendation card (opens its section), kind 2 a refresh (shows the current cleaned size again).
 */
class JunkCallback(val fragment: JunkCleanSuccessTypeAFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.binding.sizeText.text = fragment.formatSize(value as Long? ?: 0L)
            1 -> WifiFragmentListener(fragment, 12).invoke(value as model.CardType?)
            else -> fragment.binding.sizeText.text = fragment.formatSize(fragment.mainViewModel.cleanedSize.value ?: 0L)
        }
    }
}
