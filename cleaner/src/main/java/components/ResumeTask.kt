package components

import com.ixrerex.solarcleaner.ui.wifi.WiFiFragment

/** Posted from WiFiFragment.onResume: re-reads the Wi-Fi rows once the screen is back. */
class ResumeTask(val fragment: WiFiFragment, val kind: Int) : Runnable {
    override fun run() {
        if (fragment.isAdded) fragment.refreshWifiInfo()
    }
}
