package components

import android.view.View
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.wifi.WiFiFragment

/** WiFiFragment's taps: 0 closes the demo-mode strip, 1 refreshes the rows, 2 opens the speed test. */
class ClickListener(val fragment: WiFiFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.binding.demo.demoMode.visibility = View.GONE
            1 -> fragment.refreshWifiInfo()
            2 -> fragment.findNavController().navigate(R.id.speedTestFragment)
        }
    }
}
