package timers

import android.os.CountDownTimer
import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorScreenPixelFragment

/**
 * Fills the pixel-check screen with each colour in turn, one colour per tick, over
 * [durationMillis], and starts over until cancelled.
 */
class ColorCycleTimer(
    val fragment: SensorScreenPixelFragment,
    val colors: IntArray,
    val durationMillis: Long
) : CountDownTimer(durationMillis, durationMillis / maxOf(colors.size, 1)) {
    var index = 0

    override fun onTick(millisUntilFinished: Long) {
        val binding = fragment.binding ?: return
        if (colors.isEmpty()) return
        binding.root.setBackgroundColor(colors[index % colors.size])
        index++
    }

    override fun onFinish() {
        start()
    }
}
