package network

import android.content.Context

/** Per-day Wi-Fi and mobile traffic in MB, keyed by the day's start in millis. */
class NetworkMonitor(val context: Context, val kind: Int) {
    val wifiTraffic = HashMap<Long, Float>()
    val mobileTraffic = HashMap<Long, Float>()

    companion object {
        @JvmStatic
        fun convertBytes(bytes: Long): Float = bytes / (1024f * 1024f)
    }
}
