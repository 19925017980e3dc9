/*
 * Shows the device's Wi-Fi and mobile data usage for the last six days, plus details of the
 * current Wi-Fi connection. onViewCreated asks NetworkStatsManager for each day's totals and
 * stores them in networkMonitor's wifiTraffic and mobileTraffic maps, keyed by the day's start
 * time in milliseconds. Those maps, copied into TreeMaps so they sort by time, feed two bar lists
 * and a line chart. An empty map is replaced by four placeholder entries. refreshWifiInfo rebuilds
 * infoRows, the list shared with the InfoListAdapter, so it needs both adapter and networkMonitor
 * to be set first. onResume posts work to the main-thread handler, and onPause removes anything
 * still queued.
 */
package com.ixrerex.solarcleaner.ui.wifi

import android.Manifest
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import components.AxisLabelFormatter
import components.BarChartAdapter
import components.BaseFragment
import components.ClickListener
import components.InfoListAdapter
import components.ResumeTask
import databinding.WifiFragmentBinding
import dialogs.PermissionDialog
import listeners.WifiFragmentListener
import model.CardType
import model.PermissionType
import network.NetworkMonitor
import permissions.PermissionResultCallback
import prefs.PreferenceStore as PreferenceUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TreeMap

class WiFiFragment : BaseFragment() {

    lateinit var mainViewModel: MainViewModel
    lateinit var binding: WifiFragmentBinding
    lateinit var adapter: InfoListAdapter
    lateinit var adapterBar: BarChartAdapter
    /**
     * These are label/value rows, and the same list instance is handed to InfoListAdapter.
     * refreshWifiInfo therefore changes it in place and notifies the adapter instead of building a
     * new one.
     */
    val infoRows = ArrayList<Pair<String, String>>()
    lateinit var networkMonitor: NetworkMonitor
    /**
     * The handler is bound to the main looper. onPause passes a null token to
     * removeCallbacksAndMessages, which drops every pending post, including a ResumeTask that has
     * not run yet.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WifiFragmentBinding.inflate(inflater, container, false)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        binding.lifecycleOwner = this

        requireActivity().window.decorView.let { decorView ->
            var flags = decorView.systemUiVisibility
            // The light-status-bar bit is ORed into the current flags, so any other system UI bits
            // already set are kept.
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = flags
        }

        binding.root.apply {
            val statusBarHeight = run {
                // The platform status bar height is looked up by resource name. A result of 0
                // means not found, and then no top padding is added.
                val resourceId = requireActivity().resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) requireActivity().resources.getDimensionPixelSize(resourceId) else 0
            }
            setPadding(0, statusBarHeight, 0, 0)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a toast is shown here. Setup continues and the usage queries below still run.
        if (!(activity as MainActivity).hasUsageStatsPermission()) {
            Toast.makeText(requireContext(), "No Usage Permission, please try again.", Toast.LENGTH_LONG).show()
        }

        networkMonitor = NetworkMonitor(requireContext(), 1)
        val networkStatsManager = requireContext().getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

        // The range runs from 00:01:00 to 23:59:00 of the same day. Milliseconds are not reset, so
        // both ends keep the current millisecond value. Each pass moves both ends back one day, so
        // i from 0 to 5 covers today and the five days before it. For example, if today is the
        // 10th, the keys are the 10th back to the 5th, each at 00:01.
        var startCal = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 1); set(Calendar.SECOND, 0) }
        var endCal = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 0) }

        for (i in 0..5) {
            try {
                // Received and sent bytes are added together, converted by
                // NetworkMonitor.convertBytes, and stored under the day's start timestamp. If the
                // Wi-Fi query throws, neither map gets that day. If only the mobile query throws,
                // the Wi-Fi value is already stored.
                val wifiSummary = networkStatsManager.querySummaryForDevice(
                    ConnectivityManager.TYPE_WIFI, null, startCal.timeInMillis, endCal.timeInMillis
                )
                networkMonitor.wifiTraffic[startCal.timeInMillis] = NetworkMonitor.convertBytes(wifiSummary.rxBytes + wifiSummary.txBytes)

                val mobileSummary = networkStatsManager.querySummaryForDevice(
                    ConnectivityManager.TYPE_MOBILE, null, startCal.timeInMillis, endCal.timeInMillis
                )
                networkMonitor.mobileTraffic[startCal.timeInMillis] = NetworkMonitor.convertBytes(mobileSummary.rxBytes + mobileSummary.txBytes)

            } catch (_: Exception) {}
            // The shift sits outside the try block, so a failed day still moves the window back.
            startCal.add(Calendar.DAY_OF_YEAR, -1)
            endCal.add(Calendar.DAY_OF_YEAR, -1)
        }

        try {
            val barEntries = mutableListOf<Pair<String, Float>>()
            // The pattern puts the two-digit day above the month abbreviation on a second line,
            // using the default locale.
            val dayFormat = SimpleDateFormat("dd\nMMM")

            // The TreeMap copy orders entries by ascending timestamp, so the bars run from oldest
            // day to newest.
            val sortedTrafficMap = TreeMap(networkMonitor.wifiTraffic)
            for ((time, value) in sortedTrafficMap) {
                val cal = Calendar.getInstance()
                cal.timeInMillis = time
                val dateLabel = dayFormat.format(cal.time)
                // Each Wi-Fi bar adds the mobile value stored under the same key, or 0 if there is
                // none. Days that exist only in mobileTraffic get no bar in this list.
                val mobileValue = networkMonitor.mobileTraffic[time] ?: 0f
                val total = value.plus(mobileValue)
                try { barEntries.add(Pair(dateLabel, total)) } catch (e: Exception) { }
            }

            // With no Wi-Fi data, the list shows four placeholder bars labelled Demo, each with
            // value 1.
            if (networkMonitor.wifiTraffic.isEmpty()) {
                val dayLabels = listOf("Demo", "Demo", "Demo", "Demo")
                for (i in dayLabels.indices) barEntries.add(Pair(dayLabels[i], 1f))
            }

            // adapterBar is replaced again by the mobile list below, so after setup it holds the
            // mobile adapter.
            adapterBar = BarChartAdapter(barEntries)
            binding.wifiBarList.adapter = adapterBar
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dataPoints = mutableListOf<Pair<String, Float>>()
        // The line chart uses Wi-Fi values only, without the mobile total, and labels each point
        // on one line, such as "5 Mar". A timestamp of 0 is labelled "never".
        val trafficMap = TreeMap(networkMonitor.wifiTraffic)
        for ((timestamp, traffic) in trafficMap) {
            DecimalFormat("#.#").format(traffic)
            val dateStr = if (timestamp == 0L) "never" else SimpleDateFormat("d MMM").format(Date(timestamp))
            dataPoints.add(Pair(dateStr, traffic))
        }

        if (networkMonitor.wifiTraffic.isEmpty()) {
            val dayLabels = listOf("Demo", "Demo", "Demo", "Demo")
            for (i in dayLabels.indices) dataPoints.add(Pair(dayLabels[i], 1f))
        }

        if (dataPoints.isEmpty()) {
            binding.chartView.visibility = View.GONE
        } else {
            binding.chartView.labelsColor = ContextCompat.getColor(requireContext(), R.color.text_secondary_dark)
            // This turns 11 dp into whole pixels using the system display density. For example, a
            // density of 2.75 gives 30.25, which is truncated to 30.
            binding.chartView.labelsSize = (11 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
            binding.chartView.labelsFont = ResourcesCompat.getFont(requireContext(), R.font.font_bold)
            binding.chartView.labelsFormatter = AxisLabelFormatter(0)
            binding.chartView.animation.duration = 1000L
            binding.chartView.gradientFillColors = intArrayOf(Color.parseColor("#331B32FF"), Color.parseColor("#001B32FF"))
            // Передаём точки в рендерер графика и перерисовываем его
            binding.chartView.show(dataPoints)
        }

        try {
            val barEntries = mutableListOf<Pair<String, Float>>()
            val dayFormat = SimpleDateFormat("dd\nMMM")

            // The mobile list uses mobile values alone, with the same label format and the same
            // placeholder rule.
            val sortedTrafficMap = TreeMap(networkMonitor.mobileTraffic)
            for ((time, value) in sortedTrafficMap) {
                val cal = Calendar.getInstance()
                cal.timeInMillis = time
                val dateLabel = dayFormat.format(cal.time)
                val v = value
                try { barEntries.add(Pair(dateLabel, v)) } catch (e: Exception) { }
            }

            if (networkMonitor.mobileTraffic.isEmpty()) {
                val dayLabels = listOf("Demo", "Demo", "Demo", "Demo")
                for (i in dayLabels.indices) barEntries.add(Pair(dayLabels[i], 1f))
            }

            adapterBar = BarChartAdapter(barEntries)
            binding.mobileBarList.adapter = adapterBar
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every CardType entry is offered, and WIFI_INFO is passed as the card for this screen.
        val availableRecommendations = CardType.entries.toMutableList<CardType?>()
        binding.recommendations.setRecommendations(CardType.WIFI_INFO, availableRecommendations, WifiFragmentListener(this, 12))

        adapter = InfoListAdapter(infoRows)
        binding.infoList.adapter = adapter

        binding.demo.title.text = getString(R.string.demo_mode)
        // The demo banner is shown only while the shared view model reports demo mode.
        binding.demo.demoMode.visibility = if (mainViewModel.isDemoMode()) View.VISIBLE else View.GONE
        binding.demo.toggle.setOnClickListener(ClickListener(this, 0))

        // This call has to come after adapter and networkMonitor are set above. Called earlier, it
        // would read uninitialized lateinit properties and throw.
        refreshWifiInfo()

        binding.refreshButton.setOnClickListener(ClickListener(this, 1))

        binding.pingCard.icon.setImageResource(R.drawable.ic_ping_card)
        binding.pingCard.label.text = "Ping"
        // Speed test results are read from preferences as Long values. If the fragment has no
        // context, the template prints "null ms".
        binding.pingCard.value.text = "${context?.let { PreferenceUtils.getLong(it, "SPEED_TEST_PING") }} ms"

        binding.uploadCard.icon.setImageResource(R.drawable.ic_upload_card)
        binding.uploadCard.label.text = "Upload"
        binding.uploadCard.value.text = "${context?.let { PreferenceUtils.getLong(it, "SPEED_TEST_UPLOAD") }} Mbps"

        binding.downloadCard.icon.setImageResource(R.drawable.ic_download_card)
        binding.downloadCard.label.text = "Download"
        binding.downloadCard.value.text = "${context?.let { PreferenceUtils.getLong(it, "SPEED_TEST_DOWNLOAD") }} Mbps"

        binding.speedTestButton.setOnClickListener(ClickListener(this, 2))

        requestLocationPermission()
    }

    /**
     * The posted ResumeTask runs on the main thread after the current message, and onPause cancels
     * it if it has not run yet.
     */
    override fun onResume() {
        super.onResume()
        handler.post(ResumeTask(this, 0))
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The info rows are refreshed after any permission result, whatever the request code or
     * outcome, so they match the new permission state.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        refreshWifiInfo()
    }

    private fun requestLocationPermission() {
        // The dialog appears at most once. WAN_REQUESTED is set to true before it is shown, so
        // later calls skip it even if the user denied the permission.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            context?.let {
                if (!PreferenceUtils.getBoolean(it, "WAN_REQUESTED", false)) {
                    context?.let { PreferenceUtils.putBoolean(it, "WAN_REQUESTED", true) }
                    PermissionDialog(PermissionType.LOCATION, PermissionResultCallback(this, 3)).show(childFragmentManager, "TAG")
                }
            }
        }
    }

    fun refreshWifiInfo() {

        // Clearing first stops repeated refreshes from adding duplicate rows.
        infoRows.clear()
        // Определяем статус сети через ConnectivityManager
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val netInfoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // The detail rows are built only while the Wi-Fi network info reports connected. Otherwise
        // the list holds a single "Status: Disconnected" row.
        if (netInfoWifi?.isConnected == true) {
            // The masked default stays in place if the second connection check below fails.
            var ssid = "****"
            // Получаем SSID только если WiFi-соединение активно
            @Suppress("DEPRECATION")
            val activeWifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (activeWifiInfo != null && activeWifiInfo.isConnected) {
                val wifiManager = requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
                @Suppress("DEPRECATION")
                val wifiInfo = wifiManager.connectionInfo
                // Если SSID пуст, пробуем альтернативный способ
                if (wifiInfo == null || wifiInfo.ssid.isNullOrEmpty()) {
                    val wifiInfoAlt = wifiManager.connectionInfo
                    ssid = if (wifiInfoAlt.supplicantState == SupplicantState.COMPLETED) {
                        wifiInfoAlt.ssid
                    } else {
                        ""
                    }
                } else {
                    ssid = wifiInfo.ssid
                }
            }
            infoRows.add(Pair("WAN name", ssid))

            val manager = networkMonitor.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = manager.activeNetwork
            val linkProperties = manager.getLinkProperties(activeNetwork)
            // The address comes from whichever network is currently active, using its first link
            // address. That can be IPv4 or IPv6 depending on list order, and it is an empty string
            // if there is none.
            val ip = linkProperties?.linkAddresses?.firstOrNull()?.address?.hostAddress ?: ""
            infoRows.add(Pair("IP", ip))

            val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            // With 5 levels, calculateSignalLevel returns 0 to 4. The when below maps level+1 to a
            // percentage. For example, level 2 gives 3, which is shown as "50%".
            val level = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)

            // Ссылка на уже найденный ConnectivityManager
            val activeNetInfoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val status = if (activeNetInfoWifi?.isConnected == true) "Connected" else "Disconnected"

            val signal = when (level + 1) { 1 -> "0%"; 2 -> "30%"; 3 -> "50%"; 4 -> "75%"; 5 -> "100%"; else -> "0%" }
            infoRows.add(Pair("Status", status))
            infoRows.add(Pair("Signal", signal))

            val traffic = String.format("%.2f", 0.0f) + "GB"
            infoRows.add(Pair("Traffic", traffic))

            // WifiInfo reports the frequency in MHz and the RSSI in dBm.
            val frequency = wifiInfo.frequency.toString()
            infoRows.add(Pair("Frequency", frequency))

            val rssi = wifiInfo.rssi.toString()
            infoRows.add(Pair("RSSI", rssi))

            val bssid = wifiInfo.bssid.toString()
            infoRows.add(Pair("BSSID", bssid))

            val netid = wifiInfo.networkId.toString()
            infoRows.add(Pair("Network id", netid))

            // maxSupportedTxLinkSpeedMbps exists only from API 30 (R), so older devices get no TX
            // link speed row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val maxLinkSpeed = wifiInfo.maxSupportedTxLinkSpeedMbps.toString()
                infoRows.add(Pair("TX link speed", maxLinkSpeed))
            }
        } else {
            infoRows.add(Pair("Status", "Disconnected"))
        }

        // infoRows was changed in place without per-item notifications, so the whole list is
        // rebound.
        adapter.notifyDataSetChanged()
    }
}
