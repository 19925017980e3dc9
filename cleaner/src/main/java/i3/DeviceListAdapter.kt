/*
 * Fills info_item rows from a list of Bluetooth device records. Each row shows the Bluetooth icon,
 * the name and address on two lines, and a status text: "Paired" for bonded devices, "LE" for
 * unbonded Low Energy devices, and blank for all other device types. The rows set no click
 * handling.
 */
package i3

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import C2.BluetoothDeviceInfo
import com.ixrerex.solarcleaner.R
import databinding.InfoItemViews

/** Bonded devices (layout info_item): name, address and whether it is paired. */
class DeviceListAdapter(val devices: List<BluetoothDeviceInfo>) : RecyclerView.Adapter<DeviceListAdapter.Holder>() {

    class Holder(val views: InfoItemViews) : RecyclerView.ViewHolder(views.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(InfoItemViews(LayoutInflater.from(parent.context).inflate(R.layout.info_item, parent, false)))

    override fun getItemCount() = devices.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        holder.views.icon.setImageResource(R.drawable.bluetooth)
        // A null name shows as "unknown" and a null address as an empty second line.
        holder.views.title.text = (device.name ?: "unknown") + "\n" + (device.address ?: "")
        // The bonded check comes first, so a bonded LE device shows "Paired". An unbonded device
        // of any type other than LE gets an empty value.
        holder.views.value.text = if (device.isBonded) "Paired" else when (device.type) {
            BluetoothDevice.DEVICE_TYPE_LE -> "LE"
            else -> ""
        }
    }
}
