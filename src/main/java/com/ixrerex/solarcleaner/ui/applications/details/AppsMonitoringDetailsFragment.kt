/*
 * Shows a details screen for one installed app, named by the "package" argument. onCreateView
 * looks that package up in PackageManager, keeping it only if it is neither a system app nor an
 * updated system app. It then builds a StorageInfoHolder from the app's permission map, storage
 * stats and, when the map has an INTERNET key, network stats, adds it to
 * appManager.installedAppsAllData and takes entry 0 as appData. onViewCreated relies on that
 * order: it returns to the previous screen when appData was never set, and otherwise fills the
 * usage, network and storage cards and a list of permission labels.
 */
package com.ixrerex.solarcleaner.ui.applications.details

import databinding.DetailsFragmentBinding
import insets.EdgeToEdgeUtils
import listeners.ViewClickListener
import apps.AppStorageSource
import apps.StorageCallback
import apps.StorageInfoHolder
import apps.TimePeriod
import format.FormatUtils

import android.Manifest
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel

class AppsMonitoringDetailsFragment : Fragment(), StorageCallback {

    lateinit var mainViewModel: MainViewModel
    lateinit var binding: DetailsFragmentBinding
    /**
     * Built in onCreateView with this fragment as its StorageCallback; its installedAppsAllData
     * list carries the loaded entry from onCreateView to onViewCreated.
     */
    lateinit var appManager: AppStorageSource
    lateinit var packageName: String
    /**
     * Set only when onCreateView finds a matching app; onViewCreated checks isInitialized before
     * any read.
     */
    lateinit var appData: StorageInfoHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.details_fragment, container, false)
        // Scoped to the activity, so the same MainViewModel instance is shared with everything
        // else in that activity, including its demo-mode flag.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this@AppsMonitoringDetailsFragment

        EdgeToEdgeUtils.enableEdgeToEdge(requireActivity())

        // The screen draws edge to edge, so the header's top padding equals the status bar height
        // and the root's bottom padding equals the navigation bar height, keeping content out from
        // under the system bars.
        binding.header.setPadding(0,
            EdgeToEdgeUtils.getStatusBarHeight(requireActivity()),
            0,
            0
        )
        binding.root.setPadding(
            0, 0, 0, EdgeToEdgeUtils.getNavigationBarHeight(requireActivity())
        )

        // A missing argument becomes an empty string, which matches no installed package name, so
        // nothing is loaded and the screen closes itself in onViewCreated.
        packageName = arguments?.getString("package") ?: ""

        appManager = AppStorageSource(requireContext(), this@AppsMonitoringDetailsFragment)
        val packageName = packageName
        // Cleared so that index 0, read further down, can only be the entry added by this call.
        appManager.installedAppsAllData.clear()

        val installedApps = requireContext().packageManager.getInstalledApplications(
            PackageManager.GET_META_DATA
        )

        // Only the requested package, and only if it is neither a system app nor an updated system app
        val systemApps = installedApps.filter {
            // Infix and binds tighter than ==, so each test reads (flags and FLAG) == 0, meaning
            // that flag bit is clear.
            it.packageName == packageName &&
                    it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP == 0
        }

        // Package names are unique on a device, so this loop runs once or not at all.
        systemApps.forEach { app ->
            val label = app.loadLabel(requireContext().packageManager).toString()

            val icon = appManager.context.packageManager.getApplicationIcon(app.packageName)

            val appInfo =
                appManager.getInstalledAppsManyData(app.packageName)

            // This key and MediaAccess below are added to the same map as the permission keys, so
            // they also count toward the permissions total and show as labels when true.
            appInfo["StorageManager"] = appManager.getStorageMenager(app)
            val permissionsToCheck = listOf(
                Manifest.permission.MEDIA_CONTENT_CONTROL to Manifest.permission.MEDIA_CONTENT_CONTROL,
                Manifest.permission.MANAGE_MEDIA to Manifest.permission.MANAGE_MEDIA,
                Manifest.permission.READ_MEDIA_VIDEO to Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES to Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE to Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE to Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

            // True if any listed permission key maps to true; a key that is absent reads as null,
            // which is not true. For example, READ_MEDIA_IMAGES mapped to true makes MediaAccess
            // true.
            appInfo["MediaAccess"] = permissionsToCheck.any { (_, key) ->
                appInfo[key] == true
            }

            val storage = appManager.getAppStorageStats(app.packageName)
            // Tests only that an INTERNET key exists, not its value; without the key, networkUsage
            // is an empty map and each network figure adds up to 0 bytes.
            val cloud = if (appInfo.containsKey(Manifest.permission.INTERNET)) {
                appManager.getAppCloudStorageStats(app)
            } else {
                mutableMapOf()
            }

            appManager.installedAppsAllData.add(
                StorageInfoHolder(
                    app,
                    label,
                    icon,
                    app.packageName,
                    appInfo,
                    networkUsage = cloud,
                    storageStats = storage
                )
            )

        }

        appManager.getAppUsageData()

        // With no matching app, index 0 throws; the exception is caught and printed, and appData
        // stays unset.
        try {
            appData = appManager.installedAppsAllData[0]
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return binding.root
    }

    @SuppressLint("RestrictedApi", "SetTextI18n", "DefaultLocale")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Covers the no-match case from onCreateView by leaving the screen before any field of
        // appData is read.
        if (!::appData.isInitialized) {
            findNavController().popBackStack()
            return
        }

        binding.appIcon.setImageDrawable(appData.appIcon)
        binding.appIconBackground.setImageDrawable(appData.appIcon)
        binding.appName.text = appData.label

        binding.usageCard.title.text = getString(R.string.details_foreground_time)
        binding.usageCard.firstLabel.text = getString(R.string.details_today)

        if (mainViewModel.isDemoMode()) {
            binding.usageCard.firstValue.text = "Demo"
        } else {
            // When the DAY entry or its foreground time is null, let is skipped and toString() on
            // null puts the text "null" in the view.
            binding.usageCard.firstValue.text = appData.appUsage[TimePeriod.DAY]?.totalTimeInForeground?.let {
                FormatUtils.formatDuration(it)
            }.toString()
        }

        binding.usageCard.secondLabel.text = getString(R.string.details_last_7_days)
        if (mainViewModel.isDemoMode()) {
            binding.usageCard.secondValue.text = "Demo"
        } else {
            binding.usageCard.secondValue.text = appData.appUsage[TimePeriod.WEEK]?.totalTimeInForeground?.let {
                FormatUtils.formatDuration(it)
            }.toString()
        }
        binding.usageCard.thirdLabel.text = getString(R.string.details_last_30_days)

        if (mainViewModel.isDemoMode()) {
            binding.usageCard.thirdValue.text = "Demo"
        } else {
            binding.usageCard.thirdValue.text = appData.appUsage[TimePeriod.MONTH]?.totalTimeInForeground?.let {
                FormatUtils.formatDuration(it)
            }.toString()
        }

        binding.networkCard.title.text = getString(R.string.details_activity_today)
        binding.networkCard.firstLabel.text = getString(R.string.details_today)
        binding.networkCard.secondLabel.text = getString(R.string.details_last_7_days)
        binding.networkCard.thirdLabel.text = getString(R.string.details_last_30_days)

        if (mainViewModel.isDemoMode()) {
            binding.networkCard.firstValue.text = "Demo"
        } else {
            // Adds received and sent bytes, treating a missing period or a null count as 0; for
            // example, 1000 received plus 500 sent gives formatSize(1500).
            binding.networkCard.firstValue.text = FormatUtils.formatSize(
                (appData.networkUsage[TimePeriod.DAY]?.receivedBytes ?: 0L
                        ) + (appData.networkUsage[TimePeriod.DAY]?.sentBytes ?: 0L)
            ).toString()
        }

        if (mainViewModel.isDemoMode()) {
            binding.networkCard.secondValue.text = "Demo"
        } else {
            binding.networkCard.secondValue.text = FormatUtils.formatSize(
                (appData.networkUsage[TimePeriod.WEEK]?.receivedBytes ?: 0L
                        ) + (appData.networkUsage[TimePeriod.WEEK]?.sentBytes ?: 0L)
            ).toString()
        }

        if (mainViewModel.isDemoMode()) {
            binding.networkCard.thirdValue.text = "Demo"
        } else {
            binding.networkCard.thirdValue.text = FormatUtils.formatSize(
                (appData.networkUsage[TimePeriod.MONTH]?.receivedBytes ?: 0L
                        ) + (appData.networkUsage[TimePeriod.MONTH]?.sentBytes ?: 0L)
            ).toString()

        }

        binding.storageCard.title.text = getString(R.string.details_storage)
        binding.storageCard.firstLabel.text = "App Size"

        if (mainViewModel.isDemoMode()) {
            binding.storageCard.firstValue.text = "Demo"
        } else {
            // storageStats can be null; then let is skipped and the view shows "null".
            binding.storageCard.firstValue.text = appData.storageStats?.let { FormatUtils.formatSize(it.appBytes) }.toString()
        }

        binding.storageCard.secondLabel.text = "User data"

        if (mainViewModel.isDemoMode()) {
            binding.storageCard.secondValue.text = "Demo"
        } else {
            binding.storageCard.secondValue.text = appData.storageStats?.let { FormatUtils.formatSize(it.dataBytes) }.toString()
        }

        binding.storageCard.thirdLabel.text = "Cache"

        if (mainViewModel.isDemoMode()) {
            binding.storageCard.thirdValue.text = "Demo"
        } else {
            binding.storageCard.thirdValue.text = appData.storageStats?.let { FormatUtils.formatSize(it.cacheBytes) }.toString()
        }

        // Keeps only the entries whose value is true. The count of these is the numerator in the
        // title below.
        val highlightedPermissions =
            appData.appInfo.filterValues { it }

        for ((key, _) in highlightedPermissions) {
            val textView = TextView(requireContext())
            textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.baloo_2_extra_bold)
            textView.textSize = 10f
            textView.minHeight = 20
            textView.minWidth = 50

            // Shows the text after the last dot, so "android.permission.CAMERA" becomes "CAMERA";
            // a key with no dot, such as "MediaAccess", is shown whole.
            textView.text = key.split(".").last()
            textView.setTextColor(
                ColorStateList.valueOf(
                    requireContext().getColor(R.color.solar_green)
                )
            )

            // Converts dp to pixels using the system display density; at a density of 2.75, 8dp
            // gives 22 px and 4dp gives 11 px.
            textView.setPadding(
                (8 * Resources.getSystem().displayMetrics.density).toInt(), // left (8dp)
                (4 * Resources.getSystem().displayMetrics.density).toInt(),  // top (4dp)
                (8 * Resources.getSystem().displayMetrics.density).toInt(), // right (8dp)
                (4 * Resources.getSystem().displayMetrics.density).toInt()   // bottom (4dp)
            )
            binding.permissionsContainer.addView(textView)
        }

        // The count of true entries over all entries, including the added StorageManager and
        // MediaAccess keys; for example, 3 true out of 12 reads "Permissions 3/12".
        binding.permissionsTitle.text =
            "Permissions " + highlightedPermissions.size + "/" + appData.appInfo.size

        // Each of the three buttons gets its own ViewClickListener with this fragment and a
        // different index: 0, 1 and 2.
        binding.activityButton.setOnClickListener(ViewClickListener(this, 0))

        binding.permissionsButton.setOnClickListener(ViewClickListener(this, 1))

        binding.storageButton.setOnClickListener(ViewClickListener(this, 2))

        val radius = 25f

        // The blur view is set up over binding.blurRoot with a blur radius of 25.
        binding.blurView.apply {
            setupWith(binding.blurRoot)
                .setBlurRadius(radius)
        }
    }

    /**
     * Required by StorageCallback; it has an empty body here.
     */
    override fun onRefresh() {
    }
}
