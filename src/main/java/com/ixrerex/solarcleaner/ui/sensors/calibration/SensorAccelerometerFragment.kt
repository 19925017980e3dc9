/*
 * Drives the accelerometer calibration step. onViewCreated registers sensorHub, installs this
 * fragment's callback in the AccelerometerCalibration object, resets its hit count and progress,
 * and starts the hub with that object's handler. onResume repeats the reset and restart, onStop
 * stops the hub, and onDestroyView clears the callback so the shared object no longer points at
 * this fragment. onCalibrationResult gets the sensor model through a ScanFilterAction and then
 * closes calibration, shows the result content, or reports failure to MainActivity.
 */
package com.ixrerex.solarcleaner.ui.sensors.calibration

import app.ui.tasks.ScanFilterAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sensor.base.AccelerometerHiltFragment
import androidx.fragment.app.activityViewModels
import app.sensor.base.SensorAccelerometerClickListener as AccelerometerClickListener
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.NativeAdCardBinding as FragmentSensorAccelerometerBinding
import kotlin.jvm.internal.Ref
import app.ui.callbacks.CallbackDispatcher
import app.model.SensorType
import sensorhub.sensorHub
import ads.listeners.FunctionObserver
import insets.EdgeToEdgeUtils as NotificationHost
import sensorstate.SensorCalibration
import sensors.AccelerometerCalibration
import updates.UpdateCallback

@AndroidEntryPoint
class SensorAccelerometerFragment : AccelerometerHiltFragment() {
    /**
     * Set in onCreateView; the !! accesses below assume that has run.
     */
    var binding: FragmentSensorAccelerometerBinding? = null
    val mainViewModel by activityViewModels<MainViewModel>()
    val sensorsViewModel by activityViewModels<SensorsViewModel>()
    val sensorType = SensorType.ACCELEROMETER

    fun onCalibrationResult(success: Boolean) {
        // Receives the sensor model from the action passed below
        val sensorRef = Ref.ObjectRef<SensorModel?>()
        SensorCalibration.runWhenAttached(this, ScanFilterAction(this, success, sensorRef, 1))
        // If no model was found, calibration is closed. The nullable cast means nothing happens
        // when there is no activity.
        if (sensorRef.element == null) {
            (activity as MainActivity?)?.closeCalibration()
        } else if (success) {
            // Replaces the observer on each successful result. It is tied to the view lifecycle and
            // dropped with the view.
            mainViewModel.calibrationEvents.removeObservers(viewLifecycleOwner)
            mainViewModel.calibrationEvents.observe(
                viewLifecycleOwner,
                FunctionObserver(CallbackDispatcher(this, 10), 8)
            )
            binding!!.contentLayout.visibility = View.VISIBLE
            // The !! is sound here because the null case was handled first.
            binding!!.titleText.text =
                SensorsViewModel.getSensorName(sensorRef.element!!, requireContext())
        } else {
            (activity as MainActivity?)?.showCalibrationFailure(sensorRef.element!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentSensorAccelerometerBinding.inflate(inflater, container, false).apply {
                this.lifecycleOwner = viewLifecycleOwner
            }
        NotificationHost.enableEdgeToEdge(requireActivity())
        binding!!.root.setPadding(
            0, NotificationHost.getStatusBarHeight(requireActivity()), 0,
            NotificationHost.getNavigationBarHeight(requireActivity())
        )
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.secondaryButton.setOnClickListener(AccelerometerClickListener(this, 0))

        binding!!.primaryButton.setOnClickListener(AccelerometerClickListener(this, 1))

        val context = requireContext()
        val detector = sensorHub

        // The hub must be registered before it gets a listener and is started below.
        detector.register(context, 10)
        // The callback is installed before the handler is attached, so updates from the first
        // readings can reach this fragment.
        AccelerometerCalibration.callback = UpdateCallback(this, 23)

        // Both counters are zeroed so each run starts from the beginning rather than from a
        // previous screen's values.
        AccelerometerCalibration.run {
            hitCount = 0
            progress = 0
        }
        detector.setListener(AccelerometerCalibration.handler)
        detector.start()
    }

    override fun onResume() {
        super.onResume()
        // onStop stopped the hub, so coming back resets the counters, attaches the handler again
        // and restarts the hub.
        AccelerometerCalibration.run {
            hitCount = 0
            progress = 0
        }
        sensorHub.run {
            setListener(AccelerometerCalibration.handler)
            start()
        }
    }

    override fun onStop() {
        super.onStop()
        sensorHub.stop()
    }

    override fun onDestroyView() {
        // Cleared before super so the shared object drops its reference to this fragment once the
        // view is gone.
        AccelerometerCalibration.callback = null
        super.onDestroyView()
    }
}
