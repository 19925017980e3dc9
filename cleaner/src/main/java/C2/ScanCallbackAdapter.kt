package C2

import A0.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult

/** A BLE scan callback that hands each result to [onResult]. */
class ScanCallbackAdapter(val manager: BluetoothManager, val onResult: (ScanResult) -> Unit) : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        onResult(result)
    }
}
