package observers

import app.common.FragmentCallback
import app.sensors.SensorsAdapter
import com.ixrerex.solarcleaner.ui.sensors.SensorsTypeAFragment

/** Kind 2: SensorsTypeAFragment's sensor list arrives; the rows show it (a tap opens that sensor). */
class WifiFragmentListener(val fragment: SensorsTypeAFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val sensors = value as List<*>? ?: return Unit
        fragment.binding.recyclerView.adapter = SensorsAdapter(sensors, FragmentCallback(fragment, 22))
        return Unit
    }
}
