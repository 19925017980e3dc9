/*
 * Runs the step-counter calibration screen on top of a shared step counter state and a shared
 * sensor hub. onViewCreated registers the hub for the step detector and installs the state's
 * update callback. Once the activity-recognition permission is in place, it starts delivering
 * sensor events on a background thread. onResume zeroes the counts and restarts the hub, onStop
 * stops it and onDestroyView removes the callback, while showStepResult picks what follows a
 * finished calibration the same way the touch screen does.
 */
package com.ixrerex.solarcleaner.ui.sensors.calibration

import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.ui.callbacks.CallbackDispatcher
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import app.databinding.BaseAnimationBinding as FragmentSensorStepCounterBinding
import sensorstate.SensorCalibration
import kotlin.jvm.internal.Ref
import app.ui.tasks.ScanFilterAction as SensorResultLookup
import app.model.SensorType
import ads.listeners.FunctionObserver
import insets.EdgeToEdgeUtils as PaintCache
import sensorhub.sensorHub
import app.sensor.base.StepCounterHiltFragment as SensorStepBaseFragment
import app.sensor.base.SensorStepCounterClickListener as StepClickListener
import sensors.StepCounterCalibration as StepCounterState
import updates.UpdateCallback

class SensorStepCounterFragment : SensorStepBaseFragment() {

    lateinit var binding: FragmentSensorStepCounterBinding
    val sensorsViewModel by activityViewModels<SensorsViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()

    val sensorMode = SensorType.STEP

    init {
        // Throws if the constructing thread has no Looper; the Handler itself is not kept.
        Handler(Looper.myLooper()!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSensorStepCounterBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)

        PaintCache.enableEdgeToEdge(requireActivity())

        binding.root.setPadding(
            0,
            PaintCache.getStatusBarHeight(requireActivity()),
            0,
            PaintCache.getNavigationBarHeight(requireActivity())
        )

        return binding.root
    }

    override fun onDestroyView() {
        // Drops the callback installed in onViewCreated so the shared state stops calling into
        // this fragment once its view is gone.
        StepCounterState.callback = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Zeroed on every resume, so counting restarts from nothing each time the screen returns
        // to the foreground, not only on first creation.
        StepCounterState.startCount = 0
        StepCounterState.stepCount = 0
        sensorHub.setListener(StepCounterState.listener)
        sensorHub.start()
    }

    override fun onStart() {
        super.onStart()
        // The subtitle format is filled with the fixed arguments 1 and 2.
        val text = getString(R.string.step_calibrate_subtitle, 1, 2)
        binding.hintText.text = text
    }

    override fun onStop() {
        super.onStop()

        // Any failure while stopping is printed and swallowed so onStop always completes.
        try {
            sensorHub.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.setOnClickListener(StepClickListener(this, 0))

        binding.actionButton.setOnClickListener(StepClickListener(this, 1))

        val context = requireContext()
        val tracker = sensorHub
        tracker.register(context, Sensor.TYPE_STEP_DETECTOR)
        StepCounterState.callback = UpdateCallback(this, 28)
        if (activity != null) {
            val hostActivity = requireActivity()
            // ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q); on older
            // versions, or when it is already granted, listening starts right away. Otherwise the
            // permission is requested with code 1234 and the else branch is not run here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(hostActivity, "android.permission.ACTIVITY_RECOGNITION")
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(hostActivity, arrayOf("android.permission.ACTIVITY_RECOGNITION"),
                    1234)
            } else {
                StepCounterState.startCount = 0
                StepCounterState.stepCount = 0
                tracker.setListener(StepCounterState.listener)
                // Sensor events are delivered on a background handler thread
                val thread = HandlerThread(tracker.threadName, Process.THREAD_PRIORITY_BACKGROUND)
                tracker.handlerThread = thread
                // start() must come before reading the looper: HandlerThread.getLooper returns
                // null for a thread that has not started and blocks until its looper is ready.
                thread.start()
                val looper = tracker.handlerThread!!.looper
                tracker.handler = Handler(looper)
                // Passing the handler makes the sensor manager deliver events on that thread at
                // the SENSOR_DELAY_GAME rate, with the hub itself as the listener.
                tracker.sensorManager!!.registerListener(tracker, tracker.sensor, SensorManager.SENSOR_DELAY_GAME,
                    tracker.handler)
            }
        }
    }

    fun showStepResult(isSuccess: Boolean) {
        // Filled in by the lookup callback with the sensor to show next, if any
        val sensorId = Ref.ObjectRef<SensorModel?>()
        SensorCalibration.runWhenAttached(this, SensorResultLookup(this, isSuccess, sensorId, 8))

        if (sensorId.element == null) {
            (activity as MainActivity?)?.observeViewModelNavigation()
        } else if (isSuccess) {
            mainViewModel.lastError.removeObservers(viewLifecycleOwner)
            mainViewModel.lastError.observe(viewLifecycleOwner,
                FunctionObserver(CallbackDispatcher(this, 17), 15))
            // Same three-way outcome as the touch screen: here a success reveals constraintLayout5
            // and puts the next sensor's name in titleText.
            binding.constraintLayout5.visibility = View.VISIBLE
            val status = SensorsViewModel.getSensorName(sensorId.element!!, requireContext())
            binding.titleText.text = status
        } else {
            (activity as MainActivity?)?.navigateToSensor(sensorId.element!!)
        }
    }

}
