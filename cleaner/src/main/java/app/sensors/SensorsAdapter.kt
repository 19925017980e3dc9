package app.sensors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.applock.ClickDispatcher
import app.common.FragmentCallback
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import sensors.SensorHost

/**
 * The sensor list of SensorsFragment: name and calibrated (check) or pending (hourglass) state; a
 * tap opens that sensor's calibration (ClickDispatcher kind 3).
 */
class SensorsAdapter(
    val sensors: List<*>,
    override val callback: FragmentCallback
) : RecyclerView.Adapter<SensorViewHolder>(), SensorHost {

    override fun getItemCount() = sensors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_sensor, parent, false)
        return SensorViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: SensorViewHolder, position: Int) {
        val sensor = sensors[position] as SensorModel
        holder.label.text = SensorsViewModel.getSensorName(sensor, holder.context)
        holder.icon.setImageResource(if (sensor.calibrated) R.drawable.check_mark_icon else R.drawable.hourglass_icon)
        holder.itemView.setOnClickListener(ClickDispatcher(3, this, sensor))
    }
}
