package C2

import android.bluetooth.BluetoothClass

/** A bonded device as the device list shows it. */
data class BluetoothDeviceInfo(
    val name: String?,
    val address: String?,
    val type: Int,
    val isBonded: Boolean,
    val bluetoothClass: BluetoothClass?
)
