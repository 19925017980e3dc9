/*
 * Monitors installed apps, showing their count, running time and storage use. A storage source
 * kept on the fragment-scoped view model loads the apps on an IO coroutine. Changes to appsData
 * and progressData then reach the view through observers, and updateList rebuilds the header and
 * list. Three action buttons act on every app in appsData: kill it, clear it through
 * MonitorHelper, or open a configuration dialog. The fragment is passed as the storage source's
 * callback and also implements UpdateCallback. Its companion turns permission filters into
 * permission strings and adds up storage byte counts by API level.
 */
package com.ixrerex.solarcleaner.ui.applications

import insets.enableEdgeToEdge
import insets.getNavigationBarHeight
import insets.getStatusBarHeight
import databinding.FragmentAppsMonitoringBinding
import monitor.AppsMonitorViewModel
import monitor.BaseMonitorFragment
import monitor.MonitorHelper
import monitor.UpdateCallback
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel
import filters.PermissionFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import apps.AppStorageSource
import apps.StorageCallback
import apps.StorageInfoHolder

class AppsMonitoringFragment : BaseMonitorFragment(), UpdateCallback, StorageCallback {

    private lateinit var viewModel: AppsMonitorViewModel
    private lateinit var binding: FragmentAppsMonitoringBinding
    private lateinit var mainViewModel: MainViewModel
    /**
     * A new helper is made in each onViewCreated, and the click handlers reach it through safe
     * calls.
     */
    private var monitorHelper: MonitorHelper? = null

    private val apps = ArrayList<App>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_apps_monitoring, container, false)
        viewModel = ViewModelProvider(this)[AppsMonitorViewModel::class.java]
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        requireActivity().enableEdgeToEdge()
        binding.root.setPadding(0, requireActivity().getStatusBarHeight(), 0, requireActivity().getNavigationBarHeight())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.banner.demoMode.isVisible = mainViewModel.isDemoMode()
        monitorHelper = MonitorHelper(requireContext())

        binding.banner.title.text = getString(R.string.apps_monitoring)

        // The source is stored on the view model and made only once per view model, with this
        // fragment passed as its callback.
        if (viewModel.storageSource == null) {
            val source = AppStorageSource(requireContext(), this)
            viewModel.storageSource = source
        }
        // When the view model already holds apps, the list is redrawn at once instead of loading
        // again.
        if (viewModel.currentState().apps.isEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.storageSource?.loadApps()
            }
        } else {
            updateList()
        }

        // Each action works on the appsData snapshot taken at click time, and a null value does
        // nothing.
        binding.firstAction.setOnClickListener {
            viewModel.appsData.value?.forEach { app ->
                killApp(app.packageName)
            }
        }
        binding.secondAction.setOnClickListener {
            viewModel.appsData.value?.forEach { app ->
                monitorHelper?.clearApp(app)
            }
        }
        binding.thirdAction.setOnClickListener {
            // Every app gets its own dialog, all shown under the same tag. The dialog's callback
            // turns the chosen filter into a permission string before configuring the app, then
            // refreshes the list.
            viewModel.appsData.value?.forEach { app ->
                val dialog = ConfigurationDialogFragment(app) {
                    monitorHelper?.configurePermission(app, permissionFor(it))
                    updateList()
                }
                dialog.show(requireActivity().supportFragmentManager, "configuration")
            }
        }

        viewModel.appsData.observe(viewLifecycleOwner, Observer  {
            // Only when the previous state recorded an empty app list does the label read loading.
            // Any other case, including a null preState, switches to the monitoring text and
            // rebuilds the list.
            if (viewModel.preState?.apps?.isEmpty() == true) {
                binding.loadingTv.text = getString(R.string.loading)
            } else {
                binding.loadingTv.text = getString(R.string.monitoring)
                updateList()
            }
        })

        viewModel.progressData.observe(viewLifecycleOwner, Observer { progress ->
            binding.circularProgress.progress = progress.toInt()
        })

        binding.banner.bannerButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    companion object {
        @JvmStatic
        fun permissionFor(filter: PermissionFilter): String {
            return when (filter) {
                PermissionFilter.CAMERA -> Manifest.permission.CAMERA
                PermissionFilter.MICROPHONE -> Manifest.permission.RECORD_AUDIO
                PermissionFilter.LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
                PermissionFilter.BLUETOOTH -> Manifest.permission.BLUETOOTH
                PermissionFilter.STORAGE -> "StorageManager"
                PermissionFilter.MEDIA -> "MediaAccess"
                PermissionFilter.PHONE_CALLS -> Manifest.permission.CALL_PHONE
                PermissionFilter.CONTACTS -> Manifest.permission.READ_CONTACTS
            }
        }

        @JvmStatic
        fun getTotalBytes(info: StorageInfoHolder): Long {
            val sdk = Build.VERSION.SDK_INT
            // External cache bytes are only counted from API 31; storage stats need API 26
            return if (sdk >= 31) {
                (info.storageStats?.dataBytes ?: 0L) +
                    (info.storageStats?.cacheBytes ?: 0L) +
                    (info.storageStats?.appBytes ?: 0L) +
                    (info.storageStats?.externalCacheBytes ?: 0L)
            } else if (sdk >= 26) {
                (info.storageStats?.dataBytes ?: 0L) +
                    (info.storageStats?.cacheBytes ?: 0L) +
                    (info.storageStats?.appBytes ?: 0L)
            } else {
                0L
            }
        }
    }

    override fun updateList() {
        // The body is posted to the UI thread so callers on any thread can use this method. When
        // the fragment has no activity, nothing runs.
        activity?.runOnUiThread {
            viewModel.appsData.value?.let { apps ->
                binding.caption.text = getString(R.string.running_apps)
                val totalSize = apps.size
                val totalRunningTime = getAppsTime(apps)
                val appsSpacePercentage: Float = getAppsSpacePercentage(apps)
                binding.headerLl.isVisible = true
                binding.numberOfApps.text = totalSize.toString()
                binding.runningSince.text = getCustomTime(totalRunningTime, this)
                binding.progress.progress = appsSpacePercentage.toInt()
                binding.appsSpace.text = Formatter.formatFileSize(requireContext(), totalSpace(apps))
                // The in-progress text shows until progressData equals exactly 100.0, and a null
                // progress also counts as in progress. After that it shows the percentage, cut to
                // a whole number.
                binding.appsSpacePercentage.text = if (viewModel.progressData.value != 100.0f) getString(R.string.quick_monitoring_in_progress)
                else getString(R.string.apps_consume_of_ram, appsSpacePercentage.toInt().toString())
                binding.nestedScrollView.isVisible = true
                binding.appsListRv.isVisible = true
                binding.loadingTv.isVisible = false
                binding.loadingPb.isVisible = false
                binding.appsRecyclerView.setHasFixedSize(true)
                // A new adapter is swapped in on every call, and clearing the animator stops item
                // animations during these swaps.
                binding.appsRecyclerView.itemAnimator = null
                // The adapter gets its own copy of the apps. A monitor toggle asks updateAppsList
                // for a new list, and a null result leaves appsData unchanged. Otherwise the
                // assignment notifies the appsData observer above, which calls updateList again.
                val appsAdapter = DiffingAppsAdapter(
                    apps.toList(),
                    {
                        childFragmentManager.showAppDetailsDialog(it, this@AppsMonitoringFragment)
                    },
                    { app, position, newMonitored ->
                        val updated = updateAppsList(this, app, position, newMonitored) ?: return@DiffingAppsAdapter
                        viewModel.appsData.value = updated
                    },
                )
                binding.appsRecyclerView.adapter = appsAdapter
            }
        }
    }
}
