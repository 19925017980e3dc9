/*
 * Runs the light-sensor step of the calibration flow on a result layout padded clear of the system
 * bars. onViewCreated registers with sensorHub, gives LightCalibration an UpdateCallback, resets
 * it, sets its sensorListener on the hub and starts the hub. onResume repeats the reset, listener
 * and start, since onStop stops the hub. The action and cancel buttons call showResult, which asks
 * the shared SensorsViewModel for the sensor after LIGHT. It then shows the next-sensor panel,
 * returns navigation to MainActivity, or opens that sensor.
 */
package com.ixrerex.solarcleaner.ui.sensors.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sensor.base.LightHiltFragment
import androidx.fragment.app.activityViewModels
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.sensor.base.SensorLightClickListener
import app.databinding.BaseCleaningResultBinding
import insets.getNavigationBarHeight
import insets.enableEdgeToEdge
import insets.getStatusBarHeight
import app.model.SensorType
import sensorhub.sensorHub
import sensors.LightCalibration
import updates.UpdateCallback
import sensorstate.SensorCalibration

@AndroidEntryPoint
class SensorLightFragment : LightHiltFragment() {

    val sensorType: SensorType = SensorType.LIGHT

    val sensorsViewModel by activityViewModels<SensorsViewModel>()
    val viewModel by activityViewModels<MainViewModel>()
    var binding: BaseCleaningResultBinding? = null

    fun showResult(direction: Boolean) {
        var result: SensorModel? = null
        // result is read right after this call, so it holds a sensor only if the block ran before
        // returning; if not, the null branch runs and MainActivity navigates.
        SensorCalibration.runWhenAttached(this) { result = sensorsViewModel.nextSensor(sensorType, direction) }
        when {
            result == null -> {
                (activity as MainActivity?)?.observeViewModelNavigation()
            }
            // true comes from the action button and keeps the user here with the next sensor's
            // name shown; false, from cancel, opens that sensor at once.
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
        binding = BaseCleaningResultBinding.inflate(inflater, container, false).apply {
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
        // Cleared before super so LightCalibration no longer holds this fragment after its view is
        // destroyed.
        LightCalibration.callback = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The reset comes before the listener and start, so a run resumed after onStop begins from
        // LightCalibration's reset state rather than whatever it held before.
        LightCalibration.reset()

        with(sensorHub) {
            setListener(LightCalibration.sensorListener)

            start()
        }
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
        binding!!.constraintLayout3.setOnClickListener(SensorLightClickListener(this, 1))

        with(sensorHub) {
            register(requireContext(), 5)

            // Inside with(sensorHub) a bare this is the hub, so the label is needed to pass the
            // fragment.
            LightCalibration.callback = UpdateCallback(this@SensorLightFragment, 27)

            LightCalibration.reset()

            setListener(LightCalibration.sensorListener)

            start()
        }
    }
}
