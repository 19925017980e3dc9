/*
 * The fragment is a splash screen that decides which screen the app opens after launch.
 * onCreateView inflates the binding, makes the status bar icons light, pads the root clear of the
 * system bars and stores the activity intent's action as launchAction. onViewCreated takes one of
 * two paths: for a "restart" action it routes at once; otherwise it loads memory cards on the IO
 * dispatcher and creates two countdown timers. onResume starts the primary timer until the view
 * model is ready, and onPause cancels both timers. Routing first tries the screen for
 * launchAction, then falls back to intro or main, and every path ends with launchAction set to
 * null.
 */
package com.ixrerex.solarcleaner.ui.splash

import insets.EdgeToEdgeUtils as PaintCache
import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.TitleBinding
import app.model.LockTarget
import prefs.PreferenceStore
import app.review.ReviewHelper
import app.splash.BaseHiltFragment
import app.splash.MemoryCardsLoader
import app.splash.SplashCallback
import app.splash.SplashCountDownTimer
import app.storage.StorageMonitor
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SplashFragment : BaseHiltFragment() {
    lateinit var binding: TitleBinding
    val mainViewModel: MainViewModel by activityViewModels()
    val viewModel: SplashViewModel by viewModels()

    var primaryTimer: SplashCountDownTimer? = null
    var secondaryTimer: SplashCountDownTimer? = null

    var helper: StorageMonitor? = null

    var launchAction : LockTarget? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TitleBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this.viewLifecycleOwner
        val window = requireActivity().window
        val decorView = window.decorView


        // Masking with inv() clears only the light-status-bar bit and keeps every other system UI
        // flag, so the status bar icons draw light.
        decorView.systemUiVisibility =
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

        // The top and bottom padding equal the status bar and navigation bar heights, so the
        // content stays clear of both bars.
        binding.root.setPadding(
            0,
            PaintCache.getStatusBarHeight(requireActivity()),
            0,
            PaintCache.getNavigationBarHeight(requireActivity())
        )


        try {
            // Get the intent from the activity
            val intent = activity?.intent

            // Read the intent's action
            val action = intent?.action

            // Map the action to a launch target
            if (action != null) {
                // valueOf throws for any action that is not a LockTarget name, such as the
                // launcher's MAIN action or "restart". The catch then leaves launchAction null.
                launchAction = LockTarget.valueOf(action)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        helper = StorageMonitor(requireContext(), 1)


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onPause() {
        super.onPause()
        // Cancelling here stops both timers from firing while the fragment is in the background.
        // onResume starts the primary timer again if the view model is not yet ready.
        primaryTimer?.cancel()
        secondaryTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // Once isDone is set, coming back to this screen starts no timer and does no routing.
        if (viewModel.isDone) return

        if (!viewModel.isReady){
            primaryTimer?.start()
        }

        if (viewModel.isReady && viewModel.isReady){

            // The preference defaults to true, so a missing key counts as first start and routes
            // directly. Otherwise the interstitial is shown with a SplashCallback.
            if (context?.let { PreferenceStore.getBoolean(it, "ALPHA_FIRST_START_APP", true) } == true) {

                routeByLaunchAction()

            } else {

                activity?.let {
                    mainViewModel.showInterstitial(it, SplashCallback(this, 0));
                }

            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This path skips the card loading and never creates the timers, so the
        // primaryTimer?.start() call in onResume does nothing.
        if (activity?.intent?.action == "restart") {
            routeByLaunchAction()
        } else {
            // The memory cards load on the IO dispatcher, in a scope that is not tied to this
            // fragment's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                async { MemoryCardsLoader(this@SplashFragment).load() }
            }

            primaryTimer = SplashCountDownTimer(this, 0)
            secondaryTimer = SplashCountDownTimer(this, 1)
        }
    }


    fun routeByLaunchAction() {
        try {
            // A true result means navigation for the launch target already happened. Clearing
            // launchAction stops a later call from repeating it.
            if (navigateForLaunchAction()) {
                launchAction = null
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            launchAction = null
            return
        }
        try {

            // With the default of true, the first launch goes to intro. Once the flag is stored as
            // false, later launches go to main.
            if (context?.let { PreferenceStore.getBoolean(it, "ALPHA_FIRST_START_APP", true) } == true) {

                findNavController().navigate(R.id.action_splashFragment_to_introFragment)

            } else {

                findNavController().navigate(R.id.action_splashFragment_to_mainFragment)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        launchAction = null
    }

    /**
     * The result is false only when launchAction is null or matches no listed target, and that
     * lets the caller fall back to intro or main.
     */
    private fun navigateForLaunchAction(): Boolean {
        when (launchAction) {
            LockTarget.BATTERY -> {
                if (ReviewHelper.isEnabled()) {
                    findNavController().navigate(R.id.battery_main)
                    return true
                }
                findNavController().navigate(R.id.battery_info)
                return true
            }
            LockTarget.MEMORY -> {
                // Without usage-stats permission, main opens and the activity is asked to show the
                // memory section instead.
                if ((activity as MainActivity).hasUsageStatsPermission()) {

                    findNavController().navigate(R.id.action_splashFragment_to_memoryFragment)
                    return true
                }
                findNavController().navigate(R.id.action_splashFragment_to_mainFragment)
                (activity as MainActivity).navigateToSection(LockTarget.MEMORY)
                return true
            }
            LockTarget.CPU -> {
                findNavController().navigate(R.id.cpu)
                return true
            }
            LockTarget.JUNK -> {
                // When permission is granted, main is pushed first so the storage cleaner sits
                // above it in the back stack. Without permission, only the activity's section
                // navigation runs.
                if ((activity as MainActivity).isStoragePermissionGranted()) {

                    findNavController().navigate(R.id.action_splashFragment_to_mainFragment)
                    findNavController().navigate(R.id.action_mainFragment_to_storageCleanerFragment)
                    return true

                } else {

                    (activity as MainActivity).navigateToSection(LockTarget.JUNK)
                    return true

                }
            }
            LockTarget.DUPLICATE_PHOTO, LockTarget.SENSORS, LockTarget.APP_LOCK -> {
                // A notification tap opens its section on top of main.
                findNavController().navigate(R.id.action_splashFragment_to_mainFragment)
                (activity as MainActivity).navigateToSection(launchAction!!)
                return true
            }
            else -> return false
        }
    }

}
