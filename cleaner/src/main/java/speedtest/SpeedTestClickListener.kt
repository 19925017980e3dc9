package speedtest

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.ui.wifi.speed.SpeedTestFragment

/** Kind 0: back. Kind 1: starts a test unless one is running (startTest runs only while isRunning). */
class SpeedTestClickListener(val fragment: SpeedTestFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.findNavController().popBackStack()
            1 -> {
                if (fragment.viewModel.isRunning.value == true) return
                fragment.viewModel.isRunning.value = true
                fragment.viewModel.startTest()
            }
        }
    }
}
