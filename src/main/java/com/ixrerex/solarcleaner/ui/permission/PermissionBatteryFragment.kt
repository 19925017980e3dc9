/*
 * Shows a screen asking the user to exempt the app from battery optimizations and moves to the
 * dashboard once that exemption holds. onCreateView inflates the binding and pads the root for the
 * system bars. onViewCreated starts the animations and hands button clicks to MainActivity.
 * onResume re-checks the exemption through PowerManager each time the fragment returns to the
 * foreground. The activity is cast to MainActivity, so this fragment must be hosted there.
 */
package com.ixrerex.solarcleaner.ui.permission

import J3.startPulse
import J3.startStrokeAnimation
import insets.enableEdgeToEdge
import insets.getNavigationBarHeight
import insets.getStatusBarHeight
import U2.PermissionBatteryBinding
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel

class PermissionBatteryFragment : Fragment() {

    lateinit var binding: PermissionBatteryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = PermissionBatteryBinding.inflate(inflater, container, false)

        val mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this

        requireActivity().enableEdgeToEdge()
        // Edge-to-edge drawing lets content run under the status and navigation bars, so padding
        // equal to their heights keeps the layout clear of both.
        binding.root.setPadding(0, requireActivity().getStatusBarHeight(), 0, requireActivity().getNavigationBarHeight())

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // This runs on every resume, so returning from the system prompt leaves the screen as soon
        // as the exemption is granted; while it is refused, the screen stays.
        if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
            (activity as MainActivity).openDashboard()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.alert.startPulse(3000L)

        binding.strokeOne.startStrokeAnimation(1000L, 8000L, 4000L, 0.3f)
        binding.strokeTwo.startStrokeAnimation(2000L, 4000L, 8000L, 0.1f)

        binding.button.setOnClickListener {
            (activity as MainActivity).requestForOptimization()
        }

        binding.chip.setOnCheckedChangeListener { _, _ ->
            binding.chip.isChecked = false
        }
    }

}
