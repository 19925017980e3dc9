package base

import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.intro.IntroFragment

/**
 * Callbacks of the intro screen. Kind 0 gets the ad readiness: once ads are ready the counter runs
 * fast. Kind 1 runs after the interstitial (shown or not): it opens home.
 */
class FragmentCallback(private val fragment: IntroFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> if (arg == true) fragment.introViewModel.fastProgress = true
            else -> if (fragment.isAdded) {
                fragment.findNavController().navigate(R.id.action_introFragment_to_mainFragment)
            }
        }
    }
}
