package listeners

import android.view.View
import androidx.fragment.app.Fragment
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.intro.IntroTypeAFragment
import prefs.PreferenceStore

/**
 * Kind 26: IntroTypeAFragment's Start: the first start is over (ALPHA_FIRST_START_APP false), an
 * interstitial may show, then the dashboard. Kind 28: the junk success screen's button, back to
 * the dashboard.
 */
class ClickHandler(val fragment: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            26 -> {
                val intro = fragment as IntroTypeAFragment
                PreferenceStore.putBoolean(intro.requireContext(), "ALPHA_FIRST_START_APP", false)
                val activity = intro.requireActivity() as MainActivity
                intro.mainViewModel.showInterstitial(activity) { activity.openDashboard() }
            }
            28 -> (fragment.activity as? MainActivity)?.openDashboard()
        }
    }
}
