package C2

/** The adapter's name, address and on/off state. */
data class BluetoothStatus(val name: String?, val address: String?, val isEnabled: Boolean)
