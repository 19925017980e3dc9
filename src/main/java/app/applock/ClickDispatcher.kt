/*
 * Routes a view click by kind, casting source and payload to the types that kind expects, so a
 * mismatch throws ClassCastException. Kind 0 reports an app row as AppListAdapter does. Kind 1
 * passes a widget item's section to a callback and discards its result. Kind 3 selects a sensor,
 * and any other kind, 2 included, does nothing.
 */
package app.applock

import android.view.View
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsFragment
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import app.model.AppBundle
import app.model.WidgetItem
import sensors.SensorHost

/* Click listeners selected by kind */
class ClickDispatcher(
    val kind: Int,
    val source: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // AppListAdapter item click
                val adapter = source as AppListAdapter
                val bundle = payload as AppBundle
                adapter.onItemSelected.invoke(bundle)
            }

            1 -> {
                // Item click forwarded to a listener
                val callback = source as (Any?) -> Any?
                val item = payload as WidgetItem
                callback.invoke(item.section)
            }


            3 -> {
                // Sensor selection
                val holder = source as SensorHost
                val sensor = payload as SensorModel
                // The host's callback target must be SensorsFragment or SensorsTypeAFragment, or this cast throws.
                val fragment = holder.callback.target as androidx.fragment.app.Fragment
                val viewModel = (fragment as? SensorsFragment)?.sensorsViewModel
                    ?: (fragment as com.ixrerex.solarcleaner.ui.sensors.SensorsTypeAFragment).sensorsViewModel
                // Both lists are emptied first, so afterwards the selection holds exactly this one
                // sensor and nothing pending.
                viewModel.selectedSensors.clear()
                viewModel.pending.clear()
                viewModel.selectedSensors.add(sensor)
                // A detached fragment has no activity, so the selection still changes but no
                // navigation happens.
                val activity = fragment.activity as MainActivity?
                activity?.navigateToSensor(sensor)
            }

            else -> {}
        }
    }
}
