package sensors

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.sensors.SensorsTypeAFragment

/**
 * SensorsTypeAFragment's buttons. Kind 0, skip: to the dashboard. Kind 1, back: one screen back
 * (the dashboard when nothing is below). Kind 2, start calibration: every listed sensor is queued
 * and the first one opens.
 */
class SensorsClickListener(val fragment: SensorsTypeAFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.activity as MainActivity? ?: return
        when (kind) {
            0 -> activity.openDashboard()
            1 -> if (!NavHostFragment.findNavController(fragment).popBackStack()) activity.openDashboard()
            else -> {
                val viewModel = fragment.sensorsViewModel
                val sensors = viewModel.sensors.value ?: return
                if (sensors.isEmpty()) return
                viewModel.selectedSensors.clear()
                viewModel.pending.clear()
                viewModel.pending.addAll(sensors)
                activity.navigateToSensor(sensors.first())
            }
        }
    }
}
