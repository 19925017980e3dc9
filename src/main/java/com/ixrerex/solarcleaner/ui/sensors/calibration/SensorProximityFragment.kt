package com.ixrerex.solarcleaner.ui.sensors.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BaseCleaningScanBinding
import display.navigationBarHeight
import display.setupWindow
import display.statusBarHeight
import app.model.SensorType
import sensorhub.sensorHub
import sensors.ProximityCalibration
import utils.observeResult

/**
 * Proximity calibration screen. Completion or the start button moves forward; cancel moves back.
 */
@AndroidEntryPoint
class SensorProximityFragment : Fragment() {

    val sensorType: SensorType = SensorType.PROXIMITY

    val sensorsViewModel by activityViewModels<SensorsViewModel>()
    val viewModel by activityViewModels<MainViewModel>()
    /**
     * Assigned in onCreateView. Every !! use below relies on the view existing.
     */
    var binding: BaseCleaningScanBinding? = null

    /**
     * A null next sensor returns control to the activity. Forward shows the next sensor in place;
     * back navigates to it.
     */
    fun showResult(direction: Boolean) {
        var result: SensorModel? = null
        // result is captured and assigned in a lambda, so it is not smart-cast and needs !!. If it
        // is still unassigned here, the null branch is taken.
        observeResult { result = sensorsViewModel.nextSensor(sensorType, direction) }
        when {
            result == null -> {
                (activity as MainActivity?)?.observeViewModelNavigation()
            }
            direction -> {
                viewModel.lastError.observe(viewLifecycleOwner) { }
                binding!!.nextContainer.visibility = View.VISIBLE
                binding!!.titleText.text = sensorsViewModel.describe(result!!, requireContext())
            }
            else -> {
                (activity as MainActivity?)?.navigateToSensor(result!!)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BaseCleaningScanBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        setupWindow(requireActivity())

        // Keep the content clear of the status and navigation bars
        binding!!.root.setPadding(
            0,
            requireActivity().statusBarHeight(),
            0,
            requireActivity().navigationBarHeight()
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The hit count, progress and near flag are all zeroed before the hub restarts. A scan cut
        // off by onStop therefore starts again from nothing instead of resuming partway.
        ProximityCalibration.hitCount = 0F

        ProximityCalibration.progress = 0

        ProximityCalibration.isNear = false

        with(sensorHub) {
            setListener(ProximityCalibration.sensorListener)

            start()
        }
    }

    override fun onStop() {
        super.onStop()

        sensorHub.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.startButton.setOnClickListener {
            showResult(true)
        }

        binding!!.cancelButton.setOnClickListener {
            showResult(false)
        }

        with(sensorHub) {
            register(requireContext(), 8)

            // Set before the counters are reset and the hub started, so completion is routed to
            // showResult(true).
            ProximityCalibration.fragmentRef = { showResult(true) }

            ProximityCalibration.hitCount = 0F

            ProximityCalibration.progress = 0

            ProximityCalibration.isNear = false

            setListener(ProximityCalibration.sensorListener)

            start()
        }
    }
}
