/*
 * Shows the app-lock settings: a back button, three lock-option switches routed to
 * SettingsClickListener with distinct indices, and a recommendation list built from the activity's
 * ad items. refreshSwitches rereads LockPrefs on each resume, so the switches mirror the stored
 * lock type and fingerprint setting whenever the screen returns.
 */
package com.ixrerex.solarcleaner.ui.applock.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.callbacks.CallbackDispatcher
import com.ixrerex.solarcleaner.ui.MainViewModel
import app.databinding.RecommendationBinding
import app.model.LockTarget
import prefs.LockPrefs
import applock.settings.handlers.BaseSettingsFragment
import applock.settings.handlers.SettingsClickListener
import insets.enableEdgeToEdge
import insets.getNavigationBarHeight
import insets.getStatusBarHeight

class AppLockSettingsFragment : BaseSettingsFragment() {
    private val viewModel: MainViewModel by activityViewModels()

    var binding: RecommendationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecommendationBinding.inflate(inflater, container, false)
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
        super.onViewCreated(view, savedInstanceState)
        binding!!.backButton.setOnClickListener(SettingsClickListener(this, 0))
        binding!!.lockButtonThird.setOnClickListener(SettingsClickListener(this, 1))
        binding!!.lockButtonSecond.setOnClickListener(SettingsClickListener(this, 2))
        binding!!.lockButtonFirst.setOnClickListener(SettingsClickListener(this, 3))
        // The ad items are read once at view creation: a null list becomes empty and null entries
        // are dropped.
        binding!!.recommendationView.setRecommendations(
            LockTarget.APP_LOCK,
            viewModel.adItems.value.orEmpty().filterNotNull(),
            CallbackDispatcher(this, 3)
        )
    }

    override fun onResume() {
        super.onResume()
        refreshSwitches()
    }

    fun refreshSwitches() {
        // A pin lock checks the third switch and a pattern lock checks the second, each clearing
        // the other. Any other lock type leaves both as they were, while the first switch always
        // follows the fingerprint setting.
        when (LockPrefs.lockType()) {
            "pin" -> {
                binding!!.lockButtonThird.setChecked(true)
                binding!!.lockButtonSecond.setChecked(false)
            }
            "pattern" -> {
                binding!!.lockButtonThird.setChecked(false)
                binding!!.lockButtonSecond.setChecked(true)
            }
        }
        binding!!.lockButtonFirst.setChecked(LockPrefs.isFingerprintEnabled())
    }
}
