/*
 * Click handler for home screen buttons. The kind is fixed when the handler is built and picks the
 * action. Kinds 0 to 4 ask the hosting MainActivity to open the junk, duplicate photo, sensors,
 * app lock or memory section. Any other kind hides the sensor calibration ad view.
 */
package homescreen

import android.view.View
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.home.HomeFragment
import databinding.FragmentHomeBinding
import app.model.LockTarget

class ActionClickListener(val fragment: HomeFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // The activity is cast to MainActivity, so a click while the fragment is detached
            // (null activity) or hosted by another activity throws.
            0 -> {
                val activity = fragment.getActivity()
                (activity as MainActivity).navigateToSection(LockTarget.JUNK)
            }

            1 -> {
                val activity = fragment.getActivity()
                (activity as MainActivity).navigateToSection(LockTarget.DUPLICATE_PHOTO)
            }

            2 -> {
                val activity = fragment.getActivity()
                (activity as MainActivity).navigateToSection(LockTarget.SENSORS)
            }

            3 -> {
                val activity = fragment.getActivity()
                (activity as MainActivity).navigateToSection(LockTarget.APP_LOCK)
            }

            4 -> {
                val activity = fragment.getActivity()
                (activity as MainActivity).navigateToSection(LockTarget.MEMORY)
            }

            else -> {
                val binding: FragmentHomeBinding? = fragment.binding
                // 8 is View.GONE. The binding is asserted non-null, so this must run while the
                // fragment's view exists.
                binding!!.calibrateSensorsAds.setVisibility(8)
            }
        }
    }
}
