/*
 * Runs the gyroscope step of the sensor calibration flow. The view is padded clear of the system
 * bars, and its action and cancel buttons call showResult. onViewCreated registers with sensorHub,
 * hooks an UpdateCallback onto GyroscopeCalibration and starts it. showResult asks the
 * activity-scoped SensorsViewModel for the next sensor, then shows the next-sensor panel, hands
 * navigation to MainActivity, or jumps to that sensor. onResume starts calibration again, onStop
 * stops the hub and onDestroyView drops the callback.
 */
package com.ixrerex.solarcleaner.ui.sensors.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sensor.base.GyroscopeHiltFragment
import androidx.fragment.app.activityViewModels
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.sensor.base.SensorGyroscopeClickListener
import app.databinding.BaseCleaningProgressBinding
import insets.getNavigationBarHeight
import insets.enableEdgeToEdge
import insets.getStatusBarHeight
import app.model.SensorType
import sensorhub.sensorHub
import sensors.GyroscopeCalibration
import updates.UpdateCallback
import sensorstate.SensorCalibration

@AndroidEntryPoint
class SensorGyroscopeFragment : GyroscopeHiltFragment() {

    val sensorType: SensorType = SensorType.GYROSCOPE

    val sensorsViewModel by activityViewModels<SensorsViewModel>()
    val viewModel by activityViewModels<MainViewModel>()
    var binding: BaseCleaningProgressBinding? = null

    fun showResult(direction: Boolean) {
        var result: SensorModel? = null
        // The when reads result straight after this call, so it holds a sensor only if the block
        // ran before the call returned; otherwise the null branch is taken.
        SensorCalibration.runWhenAttached(this) { result = sensorsViewModel.nextSensor(sensorType, direction) }
        when {
            // No next sensor, so MainActivity takes over navigation; if the fragment has no
            // activity, the safe call skips it.
            result == null -> {
                (activity as MainActivity?)?.observeViewModelNavigation()
            }
            // The action button passes true and stays here, showing the panel named after the next
            // sensor; cancel passes false and navigates to that sensor directly.
            direction -> {
                viewModel.lastError.observe(viewLifecycleOwner) { }
                binding!!.constraintLayout3.visibility = View.VISIBLE
                binding!!.hintText.text = SensorsViewModel.getSensorName(result!!, requireContext())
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
        binding = BaseCleaningProgressBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }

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
        // Cleared before super so GyroscopeCalibration stops holding this fragment once its view
        // is gone.
        GyroscopeCalibration.callback = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        GyroscopeCalibration.start()
    }

    override fun onStop() {
        super.onStop()
        sensorHub.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.actionButton.setOnClickListener {
            showResult(true)
        }

        binding!!.cancelButton.setOnClickListener {
            showResult(false)
        }

        // The next-sensor panel leads on to the first sensor still pending.
        binding!!.constraintLayout3.setOnClickListener(SensorGyroscopeClickListener(this, 1))

        sensorHub.register(requireContext(), 9)
        GyroscopeCalibration.callback = UpdateCallback(this, 26)
        GyroscopeCalibration.start()
    }
}
