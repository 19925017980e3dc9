package com.ixrerex.solarcleaner.ui.home

import app.storage.StorageMonitor
import paintholder.PaintCache
import animators.AnimatorSetListener
import databinding.FragmentHomeBinding
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import homescreen.HomeDataLoader
import homescreen.NotificationHostBase
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.LockTarget
import app.model.WidgetItem
import utils.Prefs
import utils.springAnimation

/**
 * Home dashboard with the app-lock card, the navigation buttons, and a highlight when any sensor
 * is uncalibrated.
 */
class HomeFragment : NotificationHostBase() {

    private val sensorViewModel by activityViewModels<SensorsViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val homeViewModel by viewModels<HomeViewModel>()

    private var binding: FragmentHomeBinding? = null
    private var memoryMonitor: StorageMonitor? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        with(requireActivity()) {
            PaintCache.setUpWindow(this)
            binding!!.root.setPadding(0, PaintCache.topInset(this), 0, PaintCache.bottomInset(this))
        }
        // A new monitor is made for each view creation and handed to HomeDataLoader below.
        memoryMonitor = StorageMonitor(requireContext(), 1)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Counts each home view creation. If the LiveData has no value yet, it stays null and
        // nothing is counted.
        mainViewModel.homeOpenCount.apply { value = value?.plus(1) }

        // Swing the dashed circle back and forth after a short delay
        binding!!.dashedCircleView.apply {
            // One swing goes from -75 to 75 degrees and back, 2500 ms each way, so a cycle is 5000
            // ms and starts after a 1000 ms delay.
            val rotate1 = ObjectAnimator.ofFloat(this, "rotation", -75f, 75f).apply {
                duration = 2500
                interpolator = AccelerateDecelerateInterpolator()
            }
            val rotate2 = ObjectAnimator.ofFloat(this, "rotation", 75f, -75f).apply {
                duration = 2500
                interpolator = AccelerateDecelerateInterpolator()
            }
            AnimatorSet().also {
                it.startDelay = 1000
                it.playSequentially(rotate1, rotate2)
                it.addListener(AnimatorSetListener(it, 2))
                it.start()
            }
        }

        // The card status is "Active" or "Not Active", with progress 100 or 0, both read from the
        // "activated" flag.
        mainViewModel.widgetItems = listOf(
            WidgetItem(
                LockTarget.APP_LOCK,
                (if (Prefs.getFlag("activated", "NP")) "" else "Not ") + "Active",
                "App Locker",
                "View Details",
                "",
                if (Prefs.getFlag("activated", "NP")) 100 else 0
            )
        ).toMutableList().apply {
            shuffle()
        }

        // The placeholder is hidden and the cards start 2000 px to the right of their laid-out
        // position.
        binding!!.cardsView.apply {
            placeholder?.isVisible = false
            translationX = 2000f
        }
        binding!!.cardsView.bind(
            null,
            mainViewModel.widgetItems
        ) { aView, item ->
            item.onClick(aView, mainViewModel)
        }

        // Loading runs on the IO dispatcher, off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            HomeDataLoader(requireContext(), mainViewModel, memoryMonitor!!).invoke()
        }

        binding!!.notifierButton.setOnClickListener {
            // Without the notifier permission, the tap opens the permission dialog instead of
            // navigating.
            if (!isNotifierEnable) {
                showPermissionDialog()
            } else {
                findNavController().navigate(R.id.nativeAdFragment)
            }
        }

        binding!!.missedNotificationsButton.setOnClickListener {
            // Taps are ignored while the notification history screen is the current destination.
            val currentId = findNavController().currentDestination?.id
            if (currentId == R.id.notificationHistoryFragment) return@setOnClickListener

            findNavController().navigate(R.id.missedNotificationFragment)
        }

        binding!!.notificationsButton.setOnClickListener {
            findNavController().navigate(R.id.notificationFragment)
        }

        binding!!.appLockButton.setOnClickListener {
            findNavController().navigate(R.id.appLockFragment)
        }

        binding!!.protectionButton.setOnClickListener {
            lifecycleScope.launch {
                it.context.startSingleActivity(ProtectiveSettingsActivity::class.java)
            }
        }

        // Only these four buttons get the spring animation. The notifier and sensors buttons do
        // not.
        listOf(
            binding!!.missedNotificationsButton,
            binding!!.notificationsButton,
            binding!!.appLockButton,
            binding!!.protectionButton
        ).forEach {
            it.springAnimation(500)
        }

        // Highlight when any sensor still needs calibration
        sensorViewModel.sensorsLiveDataApi.value?.apply {
            if (count {
                    !it.calibrated
                } > 0) {
                binding!!.notificationsButton.setBackgroundResource(2131231006)
                binding!!.sensorsButton.setOnClickListener {
                    Pro5Service.invokeService(requireContext())
                }
            }
        }
    }
}
