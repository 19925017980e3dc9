/*
 * Shows the device's Bluetooth name, address, enabled state and bonded devices, and runs a
 * Bluetooth LE scan while a bonded device is connected. The binding is inflated in onCreateView
 * and the manager wrapper is created in onViewCreated; every later method reads both, so neither
 * lateinit field may be used before those callbacks. updateBluetoothInfo fills the info rows and
 * switches between the enable button and the device list, while scanDevices fills the list and
 * starts the scan. Both run when the view is created and again on each resume, and the active scan
 * callback is stopped on pause.
 */
package com.ixrerex.solarcleaner.ui.bluetooth

import A0.BluetoothManager
import C2.BluetoothDeviceInfo
import C2.BluetoothStatus
import C2.ScanCallbackAdapter
import insets.EdgeToEdgeUtils
import U2.BluetoothBinding
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel
import i3.BaseFragment
import i3.DeviceListAdapter
import model.CardType
import model.PermissionType
import dialogs.PermissionDialog

class BluetoothFragment : BaseFragment() {

    lateinit var binding: BluetoothBinding
    lateinit var bluetoothManager: BluetoothManager
    /**
     * Callback of the running LE scan, or null when none runs; stopScan needs this same object to
     * end that scan.
     */
    private var leScanCallback: ScanCallbackAdapter? = null

    private fun stopLeScan() {
        // With no stored callback there is nothing to stop, so repeated calls are no-ops.
        val callback = leScanCallback ?: return
        // The field is cleared before stopping so that a later call cannot stop the same callback
        // twice.
        leScanCallback = null
        (bluetoothManager.bluetoothAdapter as BluetoothAdapter?)?.bluetoothLeScanner?.stopScan(callback)
    }

    /**
     * Sets each row's icon, title and tint on every call, then fills the values from the adapter's
     * name, address and enabled flag.
     */
    fun updateBluetoothInfo() {
        binding.connectedDevice.icon.setImageResource(R.drawable.bluetooth)
        binding.connectedDevice.title.text = "Connected device"
        var color = ContextCompat.getColor(requireContext(), R.color.primaryColor)
        binding.connectedDevice.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        binding.address.icon.setImageResource(R.drawable.address)
        binding.address.title.text = "Address"
        color = ContextCompat.getColor(requireContext(), R.color.primaryColor)
        binding.address.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        binding.enabledStatus.icon.setImageResource(R.drawable.info)
        binding.enabledStatus.title.text = "Is Enabled"
        color = ContextCompat.getColor(requireContext(), R.color.primaryColor)
        binding.enabledStatus.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        binding.bluetoothVersion.text = getBluetoothVersion()

        // The status is only read when both manager checks pass; otherwise the fallback branch
        // below shows placeholders.
        val bluetoothStatus = if (bluetoothManager.hasBluetooth() && bluetoothManager.requestBluetooth()) {
            try {
                val bluetoothAdapter = bluetoothManager.bluetoothAdapter as BluetoothAdapter?
                if (bluetoothAdapter != null) {
                    BluetoothStatus(bluetoothAdapter.name, bluetoothAdapter.address, bluetoothAdapter.isEnabled)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        if (bluetoothStatus != null) {
            binding.address.value.text = bluetoothStatus.address
            // An empty or null address is shown as a permission hint instead of a blank value.
            if (bluetoothStatus.address.isNullOrEmpty()) {
                binding.address.value.text = "Required permission"
            }
            binding.enabledStatus.value.text = bluetoothStatus.isEnabled.toString().replaceFirstChar { it.uppercase() }
            if (bluetoothStatus.isEnabled.toString().isEmpty()) {
                binding.enabledStatus.value.text = "Required permission"
            }
            binding.connectedDevice.value.text = bluetoothStatus.name

            // Disabled Bluetooth shows the enable button and info cards and hides the list, and
            // enabled Bluetooth shows the reverse, so exactly one of the two groups is visible.
            if (!bluetoothStatus.isEnabled) {
                binding.enableBluetooth.visibility = View.VISIBLE
                binding.infoCards.visibility = View.VISIBLE
                binding.deviceList.visibility = View.GONE
            } else {
                binding.enableBluetooth.visibility = View.GONE
                binding.infoCards.visibility = View.GONE
                binding.deviceList.visibility = View.VISIBLE
            }
        }else{
            binding.address.value.text = "Required permission"
            binding.connectedDevice.value.text = "Required permission"
            binding.enabledStatus.value.text = "False"
        }
    }

    /**
     * Builds the bonded-device list and, if the connected device is among the bonded ones, shows
     * its name and starts an LE scan.
     */
    fun scanDevices() {
        if (bluetoothManager.hasBluetooth()) {
            if (bluetoothManager.requestBluetooth()) {
                val deviceInfoList = if (!bluetoothManager.hasBluetooth() && !bluetoothManager.requestBluetooth()) {
                    null
                } else {
                    val bluetoothAdapter = bluetoothManager.bluetoothAdapter as BluetoothAdapter?
                    val bondedDevices = bluetoothAdapter?.bondedDevices
                    // Each bonded device becomes one entry, keeping its name, address, type,
                    // bonded flag and class; a null set leaves the list empty.
                    val list = ArrayList<BluetoothDeviceInfo>()
                    bondedDevices?.forEach { device ->
                        list.add(
                            BluetoothDeviceInfo(
                                device.name,
                                device.address,
                                device.type,
                                device.bondState == BluetoothDevice.BOND_BONDED,
                                device.bluetoothClass
                            )
                        )
                    }
                    list
                }

                val bondedDevices = if (bluetoothManager.hasBluetooth() || bluetoothManager.requestBluetooth()) {
                    (bluetoothManager.bluetoothAdapter as BluetoothAdapter?)?.bondedDevices
                } else {
                    null
                }

                val connectBluetoothDevice = bluetoothManager.getConnectBluetoothDevice()
                if (connectBluetoothDevice != null) {
                    // Only a connected device that is also bonded is shown and scanned for
                    val bondedDevice = bondedDevices!!.firstOrNull { it == connectBluetoothDevice }
                    if (bondedDevice != null) {
                        try {
                            binding.connectedDevice.value.text = bondedDevice.name.toString()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                        val bluetoothLeScanner =
                            (bluetoothManager.bluetoothAdapter as BluetoothAdapter?)?.bluetoothLeScanner
                        val scanCallback = ScanCallbackAdapter(bluetoothManager) { }
                        // The previous scan is stopped before the new callback is stored, so at
                        // most one callback is registered with the scanner at a time.
                        stopLeScan()
                        bluetoothLeScanner!!.startScan(scanCallback)
                        // Stored so that onPause or the next call to this method can stop this
                        // scan.
                        leScanCallback = scanCallback
                    }
                }else{
                    binding.connectedDevice.value.text = "unknown"
                }


                // A new adapter replaces the list contents on each call, including an empty list
                // when nothing is bonded.
                if (deviceInfoList != null) {
                    val deviceListAdapter = DeviceListAdapter(deviceInfoList)
                    binding.deviceList.adapter = deviceListAdapter
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = BluetoothBinding.inflate(inflater, container, false)

        val model = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // Lets the data-binding layout observe lifecycle-aware data against this fragment.
        binding.setLifecycleOwner(this)


        return binding.root
    }

    /**
     * Picks a label from the SDK level and extended advertising support; for example, API 26 or
     * higher with extended advertising gives "Bluetooth 5.1+", the same level without it gives
     * "Bluetooth 5.0", and a null default adapter gives "Bluetooth not supported".
     */
    private fun getBluetoothVersion(): String {
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        return bluetoothAdapter?.let {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && it.isLeExtendedAdvertisingSupported -> {
                    return "Bluetooth 5.1+"
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    return "Bluetooth 5.0"
                }

                else -> {
                    return "Bluetooth 4.2"
                }
            }
        } ?: "Bluetooth not supported"
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled; results for other codes are ignored here.
        if (requestCode == 1) {
            // An empty result array, as returned when the request is cancelled, counts as denied
            // just like any single refused permission.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                updateBluetoothInfo()
            } else {
                Log.e("TAG", "Bluetooth permissions are not granted.")
            }
        }
    }

    /**
     * Refreshes the info and restarts the scan on each return to the foreground, since onPause
     * stops it.
     */
    override fun onResume() {
        super.onResume()
        updateBluetoothInfo()
        scanDevices()
    }

    /**
     * Stops the scan before the fragment leaves the foreground so that no callback keeps running
     * in the background.
     */
    override fun onPause() {
        stopLeScan()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created here, before the calls below and before onResume, because both info
        // methods read this field.
        bluetoothManager = BluetoothManager(requireActivity())

        EdgeToEdgeUtils.enableEdgeToEdge(requireActivity())
        // Top and bottom padding match the status and navigation bar heights so that content is
        // not drawn under the system bars once edge-to-edge is enabled.
        binding.root.setPadding(
            0,
            EdgeToEdgeUtils.getStatusBarHeight(requireActivity()),
            0,
            EdgeToEdgeUtils.getNavigationBarHeight(requireActivity())
        )

        // The info is filled if either check passes; only when both fail is the permission dialog
        // shown instead.
        if (bluetoothManager.hasBluetooth()){
            updateBluetoothInfo()
        }else if (bluetoothManager.requestBluetooth()){
            updateBluetoothInfo()
        }else{

            PermissionDialog(PermissionType.LOCATION) { }.show(childFragmentManager,"TAG")
        }
        // Runs regardless of the branch above, since scanDevices makes its own checks before
        // reading the adapter.
        scanDevices()


        binding.toolbar.title.visibility = View.GONE
        binding.toolbar.demoMode.visibility = View.GONE

        binding.toolbar.back.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.enableBluetooth.setOnClickListener {
            bluetoothManager.enableBluetoothAdapter()
        }

        // Shows the Bluetooth info card along with the other card types, with an empty click
        // handler.
        binding.infoCards.setRecommendations(CardType.BLUETOOTH_INFO, CardType.moreTypes.toMutableList<CardType?>()) { }
    }
}
