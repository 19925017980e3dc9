/*
 * Shows the last stored speed test results and wires the controls for running a new test.
 * onCreateView inflates the binding and builds a fragment-scoped SpeedTestViewModel from the
 * application context through an initializer factory. onViewCreated fills the location, IP, ping,
 * upload, download and last-checked rows, reading the ping, speeds and time from PreferenceStore
 * keys. The back and action buttons go to SpeedTestClickListener with indices 0 and 1. The
 * download, ping, upload and running LiveData go to SpeedTestListener with indices 0 to 3, each
 * observed for the view's lifecycle.
 */
package com.ixrerex.solarcleaner.ui.wifi.speed

import com.ixrerex.solarcleaner.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.pridadex.trustshieldantivirus.ui.speed_test.SpeedTestViewModel
import com.ixrerex.solarcleaner.ui.MainViewModel
import databinding.SpeedTestBinding
import prefs.PreferenceStore as PreferenceUtils
import ads.listeners.FunctionObserver as LiveDataObserver
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import speedtest.SpeedTestBaseFragment
import speedtest.SpeedTestClickListener
import speedtest.SpeedTestListener
import insets.EdgeToEdgeUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Fragment for WiFi speed test and network information
 */
class SpeedTestFragment : SpeedTestBaseFragment() {
    lateinit var viewModel: SpeedTestViewModel
    lateinit var binding: SpeedTestBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SpeedTestBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the same instance is returned across configuration changes
        // but not after the fragment is removed.
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { SpeedTestViewModel(requireContext().applicationContext) } }).get(SpeedTestViewModel::class.java)

        val mainViewModel = ViewModelProvider(requireActivity()).get(
            MainViewModel::class.java
        )

        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdgeUtils.enableEdgeToEdge(requireActivity())

        // Location
        binding.locationItem.icon.setImageResource(R.drawable.ic_speed_location)
        binding.locationItem.title.setText("Location")
        binding.locationItem.value.setText("unavailable")

        // IP address
        binding.ipAddressItem.icon.setImageResource(R.drawable.ic_speed_ip_address)
        binding.ipAddressItem.title.setText("IP Address")
        binding.ipAddressItem.value.setText("unavailable")

        // Replaced a few lines below by the "Last checked" text. Its "Never" fallback is reached
        // only without a context, because format always returns a string, even for a stored time
        // of 0.
        binding.lastCheckedText.setText("never")

        // Ping
        binding.pingItem.icon.setImageResource(R.drawable.ic_speed_ping)
        binding.pingItem.title.setText("Ping")
        // Shows the stored Long plus a unit, e.g. 23 becomes "23 ms". Without a context the null
        // turns into "null ms".
        binding.pingItem.value.setText(
            (if (getContext() != null) PreferenceUtils.getLong(
                getContext()!!,
                "SPEED_TEST_PING"
            ) else null).toString() + " ms"
        )

        // Upload Speed
        binding.uploadItem.icon.setImageResource(R.drawable.ic_speed_upload)
        binding.uploadItem.title.setText("Upload")
        // Same pattern as ping: a stored 12 reads "12 Mbps", and a missing context gives "null
        // Mbps".
        binding.uploadItem.value.setText(
            (if (getContext() != null) PreferenceUtils.getLong(
                getContext()!!,
                "SPEED_TEST_UPLOAD"
            ) else null).toString() + " Mbps"
        )

        // Download Speed
        binding.downloadItem.icon.setImageResource(R.drawable.ic_speed_download)
        binding.downloadItem.title.setText("Download")
        // Same pattern for download. The last-checked line after it formats the stored time with
        // "d MMMM 'at' HH:mm" in the default locale, e.g. "5 March at 14:07".
        binding.downloadItem.value.setText(
            (if (getContext() != null) PreferenceUtils.getLong(
                getContext()!!,
                "SPEED_TEST_DOWNLOAD"
            ) else null).toString() + " Mbps"
        )

        // Time of the last test
        binding.lastCheckedText.setText("Last checked " + ((if (getContext() != null) SimpleDateFormat(
            "d MMMM 'at' HH:mm"
        ).format(
            Date(
                PreferenceUtils.getLong(
                    getContext()!!, "SPEED_TEST_TIME"
                )
            )
        ) else null) ?: "Never"))

        // enableEdgeToEdge lets content draw under the system bars, so the root is padded by their
        // heights to keep controls clear of them.
        binding.root.setPadding(
            0,
            EdgeToEdgeUtils.getStatusBarHeight(requireActivity()),
            0,
            EdgeToEdgeUtils.getNavigationBarHeight(requireActivity())
        )
        // The shared toolbar layout is reused: its title and demo-mode views are hidden and the
        // header text carries the screen name.
        binding.toolbar.title.visibility = View.GONE
        binding.toolbar.headerText.setText("Speed Test")
        binding.toolbar.demoMode.visibility = View.GONE
        binding.toolbar.backBtn.setOnClickListener(SpeedTestClickListener(this, 0))
        binding.actionButton.setOnClickListener(SpeedTestClickListener(this, 1))

        // Each LiveData gets its own SpeedTestListener index (0 download, 1 ping, 2 upload, 3
        // running). These observers are attached after the rows are filled, so live values
        // overwrite the stored ones.
        viewModel.downloadSpeed.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(SpeedTestListener(this, 0), 12)
        )
        viewModel.ping.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(SpeedTestListener(this, 1), 12)
        )
        viewModel.uploadSpeed.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(SpeedTestListener(this, 2), 12)
        )
        viewModel.isRunning.observe(
            getViewLifecycleOwner(),
            LiveDataObserver(SpeedTestListener(this, 3), 12)
        )
    }
}
