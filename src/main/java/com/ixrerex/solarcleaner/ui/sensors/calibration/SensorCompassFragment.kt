/*
 * Drives the compass calibration step. onViewCreated builds a TiltSensorListener and stores it in
 * SensorCalibration together with an UpdateCallback to this fragment. It then registers that
 * listener at UI rate for the accelerometer and the magnetic field sensor, each only if the device
 * reports one. onResume registers the stored listener again, and onStop unregisters it from every
 * sensor. onCalibrationResult works as in the accelerometer step: it gets the model through a
 * ScanFilterAction, then closes calibration, shows the result content, or reports failure to
 * MainActivity.
 */
package com.ixrerex.solarcleaner.ui.sensors.calibration

import app.ui.tasks.ScanFilterAction
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sensor.base.CompassHiltFragment
import androidx.fragment.app.activityViewModels
import app.sensor.base.SensorCompassClickListener
import app.sensor.SensorValueMapper
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CircularAdCardBinding
import kotlin.jvm.internal.Ref
import app.ui.callbacks.CallbackDispatcher
import app.model.SensorType
import ads.listeners.FunctionObserver
import insets.EdgeToEdgeUtils as NotificationHost
import sensorstate.SensorCalibration
import sensors.TiltSensorListener
import updates.UpdateCallback

@AndroidEntryPoint
class SensorCompassFragment : CompassHiltFragment() {
    /**
     * Set in onCreateView and not cleared in this class; every !! access below depends on that.
     */
    var binding: CircularAdCardBinding? = null
    val mainViewModel by activityViewModels<MainViewModel>()
    val sensorsViewModel by activityViewModels<SensorsViewModel>()
    val sensorType = SensorType.COMPASS

    fun onCalibrationResult(success: Boolean) {
        // Receives the sensor model from the action passed below
        val sensorRef = Ref.ObjectRef<SensorModel?>()
        SensorCalibration.runWhenAttached(this, ScanFilterAction(this, success, sensorRef, 2))
        // If no sensor model was found, calibration is closed. A missing activity makes this call
        // do nothing.
        if (sensorRef.element == null) {
            (activity as MainActivity?)?.closeCalibration()
        } else if (success) {
            // Replaces the observer from any earlier successful result. It is bound to the view lifecycle.
            mainViewModel.calibrationEvents.removeObservers(viewLifecycleOwner)
            mainViewModel.calibrationEvents.observe(
                viewLifecycleOwner,
                FunctionObserver(CallbackDispatcher(this, 11), 9)
            )
            binding!!.contentLayout.visibility = View.VISIBLE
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
        binding = CircularAdCardBinding.inflate(inflater, container, false).apply {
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
        binding!!.secondaryButton.setOnClickListener(SensorCompassClickListener(this, 0))
        binding!!.primaryButton.setOnClickListener(SensorCompassClickListener(this, 1))

        val tiltSensorListener = TiltSensorListener(
            requireContext(),
            SensorValueMapper(1)
        )
        // Storing the listener in SensorCalibration lets onResume and onStop reach it without a
        // field on this fragment.
        SensorCalibration.compassListener = tiltSensorListener
        SensorCalibration.compassCallback = UpdateCallback(this, 24)
        val accelerometerSensor = tiltSensorListener.accelerometerSensor
        val sensorManager = tiltSensorListener.sensorManager
        // A sensor the device lacks comes back as null, and its registration is skipped. The
        // listener then gets readings only from whichever sensor exists.
        if (accelerometerSensor != null) {
            sensorManager.registerListener(tiltSensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_UI)
        }
        val magneticSensor = tiltSensorListener.magneticSensor
        if (magneticSensor != null) {
            sensorManager.registerListener(tiltSensorListener, magneticSensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume uses the stored listener, so nothing is registered if onViewCreated never
        // stored one.
        val tiltoSensorListener = SensorCalibration.compassListener
        if (tiltoSensorListener != null) {
            val sensorManager = tiltoSensorListener.sensorManager
            val accelerometerSensor = tiltoSensorListener.accelerometerSensor
            if (accelerometerSensor != null) {
                sensorManager.registerListener(tiltoSensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_UI)
            }
            val magneticSensor = tiltoSensorListener.magneticSensor
            if (magneticSensor != null) {
                sensorManager.registerListener(tiltoSensorListener, magneticSensor, SensorManager.SENSOR_DELAY_UI)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val tiltoSensorListener = SensorCalibration.compassListener
        // Called with no sensor argument, unregisterListener removes the listener from both
        // sensors in one call.
        tiltoSensorListener?.let { it.sensorManager.unregisterListener(it) }
    }

    override fun onDestroyView() {
        // The listener and callback stay in SensorCalibration; the next onViewCreated replaces
        // both.
        super.onDestroyView()
    }

}
