package A0

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * The system Bluetooth service as BluetoothFragment reads it: whether the device has Bluetooth,
 * whether the app may use it (asking for the permission when not), the adapter, the connected
 * device and the request to switch it on.
 */
class BluetoothManager(val activity: Activity) {

    private val systemManager =
        activity.getSystemService(Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager?

    /** The default adapter, or null on a device without Bluetooth. */
    val bluetoothAdapter: Any?
        get() = systemManager?.adapter

    private val permissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        } else {
            arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION)
        }

    fun hasBluetooth(): Boolean =
        activity.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) && systemManager?.adapter != null

    /** True when the permissions are granted; otherwise asks for them (request code 1) and returns false. */
    fun requestBluetooth(): Boolean {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return true
        activity.requestPermissions(missing.toTypedArray(), 1)
        return false
    }

    /** A bonded device whose audio or headset profile is connected, or null. */
    @SuppressLint("MissingPermission")
    fun getConnectBluetoothDevice(): BluetoothDevice? {
        val adapter = systemManager?.adapter ?: return null
        return try {
            val connected = listOf(BluetoothProfile.A2DP, BluetoothProfile.HEADSET).any {
                adapter.getProfileConnectionState(it) == BluetoothProfile.STATE_CONNECTED
            }
            if (connected) adapter.bondedDevices?.firstOrNull { isDeviceConnected(it) } else null
        } catch (e: SecurityException) {
            null
        }
    }

    private fun isDeviceConnected(device: BluetoothDevice): Boolean = try {
        device.javaClass.getMethod("isConnected").invoke(device) as Boolean
    } catch (e: Exception) {
        false
    }

    /** Asks the system to switch Bluetooth on. */
    @SuppressLint("MissingPermission")
    fun enableBluetoothAdapter() {
        try {
            activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
