/*
 * Sets up the home dashboard: it inflates the layout with edge-to-edge padding and creates a
 * StorageMonitor each time the view is created. On view creation it bumps the activity-wide home
 * open counter and builds the app locker widget item into mainViewModel.adItems. It then hands
 * those items to the recommendation view, whose clicks go to ResultCallback. Last, it starts
 * loadHomeData with the fragment on the IO dispatcher, so that work runs off the main thread and
 * shares the fragment's public view models and fields.
 */
package com.ixrerex.solarcleaner.ui.home

import app.storage.StorageMonitor
import insets.EdgeToEdgeUtils as PaintCache
import app.databinding.RecommendationContentBinding as FragmentHomeBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import homescreen.ResultCallback
import homescreen.loadHomeData
import homescreen.NotificationHostBase
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.LockTarget
import app.model.WidgetItem
import app.animation.PrefsStore as Prefs

/**
 * Home dashboard: the section cards (junk storage, sensors, memory, app locker) with figures
 * computed on the device.
 */
class HomeFragment : NotificationHostBase() {

    /**
     * Activity-scoped, so these instances are shared with other fragments of the same activity,
     * while homeViewModel lives only as long as this fragment.
     */
    val sensorViewModel by activityViewModels<SensorsViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()
    private val homeViewModel by viewModels<HomeViewModel>()

    var binding: FragmentHomeBinding? = null
    var memoryMonitor: StorageMonitor? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        with(requireActivity()) {
            PaintCache.enableEdgeToEdge(this)
            binding!!.root.setPadding(0, PaintCache.getStatusBarHeight(this), 0, PaintCache.getNavigationBarHeight(this))
        }
        // Recreated on each onCreateView, replacing any monitor from a previous view.
        memoryMonitor = StorageMonitor(requireContext(), 1)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds one to the counter in place, so 2 becomes 3; if the value is still null,
        // value?.plus(1) yields null and the counter stays null.
        mainViewModel.homeOpenCount.apply { value = value?.plus(1) }

        // The "activated" flag read under "NP" picks both the status text and the number: true
        // gives "Active" with 100, false gives "Not Active" with 0.
        mainViewModel.adItems.value = listOf(
            WidgetItem(
                LockTarget.APP_LOCK,
                (if (Prefs.getBoolean2("activated", "NP")) "" else "Not ") + "Active",
                "App Locker",
                "View Details",
                "",
                if (Prefs.getBoolean2("activated", "NP")) 100 else 0
            )
        ).toMutableList().apply {
            shuffle()
        }

        binding!!.recommendationView.apply {
            emptyView?.isVisible = false
            // Shifts the view 2000 pixels along the x axis from its laid-out position; nothing
            // shown here moves it back.
            translationX = 2000f
        }
        // Reads the list back from adItems, treating a null list as empty and dropping null items;
        // a clicked target that is not a LockTarget makes the cast throw.
        binding!!.recommendationView.setRecommendations(
            null,
            mainViewModel.adItems.value.orEmpty().filterNotNull()
        ) { lockTarget -> ResultCallback(this, 0).invoke(lockTarget as LockTarget) }

        // Tied to the view lifecycle scope, so the loading coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadHomeData(this@HomeFragment)
        }
    }
}
