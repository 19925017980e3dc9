/*
 * There is one instance per observed value, chosen by kind. invoke writes the raw value onto the
 * fragment's binding and always returns Unit. Speeds arrive as text, either whole Mbps or "-"
 * after a failed test.
 */
package speedtest

import com.ixrerex.solarcleaner.ui.wifi.speed.SpeedTestFragment
import com.ixrerex.solarcleaner.ui.wifi.speed.Speedometer.Companion.animateToSpeed
import prefs.PreferenceStore
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shows the test's values as they come: kind 0 download, 1 ping, 2 upload (the dial follows the
 * speeds), 3 the running flag (button label; the check time once a test ends).
 */
class SpeedTestListener(val fragment: SpeedTestFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val binding = fragment.binding
        when (kind) {
            0 -> {
                binding.downloadItem.value.text = "$value Mbps"
                // The dial moves only when the text parses as a whole number. For example, "42"
                // animates it to 42 over 800 ms, while "-" leaves it where it was.
                value.toString().toIntOrNull()?.let { binding.speedometer.animateToSpeed(it, 800L) }
            }
            1 -> binding.pingItem.value.text = "$value ms"
            2 -> {
                binding.uploadItem.value.text = "$value Mbps"
                value.toString().toIntOrNull()?.let { binding.speedometer.animateToSpeed(it, 800L) }
            }
            3 -> {
                // A null value counts as not running, the same as false.
                val running = value == true
                binding.actionButton.isEnabled = !running
                binding.actionButton.text = if (running) "Testing..." else "Start"
                val time = PreferenceStore.getLong(fragment.requireContext(), "SPEED_TEST_TIME")
                // A stored time of 0 means no test has finished yet, so the label keeps its
                // previous text.
                if (!running && time != 0L) {
                    binding.lastCheckedText.text =
                        "Last checked " + SimpleDateFormat("d MMMM 'at' HH:mm").format(Date(time))
                }
            }
        }
        // The callback's type requires a return value, and nothing reads it.
        return Unit
    }
}
