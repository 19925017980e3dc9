/*
 * Binds a list of SensorModel entries into list_sensor rows, showing a localized title per sensor
 * type and an icon for calibration state; SensorViewHolder carries the views and the context used
 * for string lookups.
 */
package app.sensors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.data.SensorModel

class SensorListAdapter(
    list: List<SensorModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val sensors: List<SensorModel> = list

    override fun getItemCount() = sensors.size

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_sensor, parent, false)
        return SensorViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SensorViewHolder
        // The index wraps with modulo, so position 9 over 8 sensors binds sensors[1].
        val sensor = sensors[position % sensors.size]

        // The sensor type's ordinal is mapped through ChannelSettings.enumSwitchMapping0, and the
        // resulting case number picks a string resource; any unmatched case shows the literal text
        // Unknown.
        val title = when (ChannelSettings.enumSwitchMapping0[sensor.sensorType.ordinal]) {
            1 -> vh.context.getString(R.string.collar)
            2 -> vh.context.getString(R.string.apartment)
            3 -> vh.context.getString(R.string.box)
            4 -> vh.context.getString(R.string.grate)
            5 -> vh.context.getString(R.string.light)
            6 -> vh.context.getString(R.string.curtain)
            7 -> vh.context.getString(R.string.coat)
            8 -> vh.context.getString(R.string.bed)
            else -> "Unknown"
        }
        vh.label.text = title

        // Calibrated sensors get a check mark and all others an hourglass.
        val iconRes = if (sensor.calibrated) R.drawable.check_mark_icon else R.drawable.hourglass_icon
        vh.icon.setImageResource(iconRes)
    }
}
