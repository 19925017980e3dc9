/*
 * Hosts the app-lock home screen, where a swipe control turns protection on and off and tapping
 * the lock-type title opens its settings after an interstitial. The on/off state lives in the
 * "activated" flag of "NP". updateLockState writes it and starts or stops ProtectorService, while
 * onResume reads it back to relabel the screen through updateLockStatus and to move the swipe
 * control to match. updateLockStatus touches the view binding and viewLifecycleOwner, so it may
 * only run while the view exists.
 */
package com.ixrerex.solarcleaner.ui.applock.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixrerex.solarcleaner.ui.MainViewModel
import app.animation.PrefsStore
import app.animation.SpringAnimations
import app.databinding.MainLayoutBinding
import app.ui.fragments.HomeTransitionListener
import app.ui.fragments.NavClickListener
import app.ui.callbacks.CallbackDispatcher
import androidx.navigation.fragment.findNavController
import app.ui.fragments.countInstalledApps
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.applock.callbacks.ViewTouchListener
import prefs.LockPrefs
import com.ixrerex.solarcleaner.services.ProtectorService
import insets.enableEdgeToEdge
import insets.getNavigationBarHeight
import insets.getStatusBarHeight

class AppLockHomeFragment : Fragment() {
    private val viewModel: MainViewModel by activityViewModels()

    var binding: MainLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainLayoutBinding.inflate(inflater, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
        requireActivity().enableEdgeToEdge()
        // Keep the content clear of the status and navigation bars
        binding!!.root.setPadding(
            0,
            requireActivity().getStatusBarHeight(),
            0,
            requireActivity().getNavigationBarHeight()
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.swipeButton.motionLayout.setTransitionListener(HomeTransitionListener(this))
        binding!!.swipeButton.motionLayout.setOnTouchListener(ViewTouchListener(this, 4))
        binding!!.backButton.setOnClickListener(NavClickListener(this, 0))
        binding!!.topFrame.setOnClickListener(NavClickListener(this, 1))
        binding!!.bottomFrame.setOnClickListener(NavClickListener(this, 2))
        // The lock type opens the app-lock settings, through the interstitial as other sections do.
        binding!!.titleView.setOnClickListener {
            // The navigation action runs inside the interstitial callback, so it happens only when
            // showInterstitial invokes that lambda.
            viewModel.showInterstitial(requireActivity()) { CallbackDispatcher(findNavController(), 1).invoke(it) }
        }
        SpringAnimations.popInView(binding!!.rootLayout)
    }

    /**
     * Switches protection on or off ("activated" in "NP"): starts or stops ProtectorService and
     * shows the new state.
     */
    fun updateLockState(isEnabled: Boolean) {
        PrefsStore.putValue("activated", "NP", isEnabled)
        val context = requireContext()
        val service = Intent(context, ProtectorService::class.java)
        if (isEnabled) ContextCompat.startForegroundService(context, service) else context.stopService(service)
        updateLockStatus(isEnabled)
    }

    fun updateLockStatus(isEnabled: Boolean) {
        // When enabled, the installed-app count is computed off the main thread in the view
        // lifecycle scope, so it is cancelled along with the view. When disabled, the subtitle is
        // set directly to zero.
        if (isEnabled) viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { countInstalledApps(this@AppLockHomeFragment) }.start() else binding!!.subtitleView.text = "0 Selected"
        if (isEnabled) {
            // Only "pin" and "pattern" are matched, and an enabled fingerprint overrides either
            // label; for example, "pattern" with fingerprint on shows "Fingerprint". Any other
            // lock type leaves the title as it was.
            when (LockPrefs.lockType()) {
                "pin" -> binding!!.titleView.text = if (LockPrefs.isFingerprintEnabled()) "Fingerprint" else "Pin"
                "pattern" -> binding!!.titleView.text = if (LockPrefs.isFingerprintEnabled()) "Fingerprint" else "Pattern"
            }
        } else binding!!.titleView.text = "None"
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the labels and the swipe position follow the stored flag
        // even if it changed while the fragment was paused. Enabled moves the motion layout to its
        // end state, and disabled moves it to its start state.
        updateLockStatus(PrefsStore.getBoolean2("activated", "NP"))
        if (PrefsStore.getBoolean2("activated", "NP")) {
            binding!!.swipeButton.motionLayout.transitionToEnd()
        } else {
            binding!!.swipeButton.motionLayout.transitionToStart()
        }
    }
}
