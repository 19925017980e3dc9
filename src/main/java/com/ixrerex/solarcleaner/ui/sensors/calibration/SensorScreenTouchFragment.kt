/*
 * Runs the touch calibration screen: onCreateView builds the view padded clear of the system bars,
 * onViewCreated wires the tracer's progress listener and three click handlers, and
 * showSensorResult decides what follows a finished calibration. That decision uses the sensor
 * picked by a lookup callback: none hands navigation back to the host activity, a success shows
 * the next sensor's name on this screen, and a failure navigates to that sensor.
 */
package com.ixrerex.solarcleaner.ui.sensors.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.callbacks.CallbackDispatcher
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import app.databinding.BaseDrawingBinding as FragmentSensorScreenTouchBinding
import sensorstate.SensorCalibration
import kotlin.jvm.internal.Ref
import listeners.ProgressListener
import app.ui.tasks.ScanFilterAction as SensorResultLookup
import app.model.SensorType
import ads.listeners.FunctionObserver
import insets.EdgeToEdgeUtils as PaintCache
import app.sensor.base.ScreenTouchHiltFragment as SensorTouchBaseFragment
import app.sensor.base.SensorScreenTouchClickListener as TouchClickListener

class SensorScreenTouchFragment : SensorTouchBaseFragment(), ProgressListener {

    lateinit var binding: FragmentSensorScreenTouchBinding
    /**
     * Scoped to the activity, so these are the same instances the other sensor screens and the
     * result screen use.
     */
    val sensorsViewModel by activityViewModels<SensorsViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()

    val sensorMode = SensorType.TOUCH

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSensorScreenTouchBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)

        PaintCache.enableEdgeToEdge(requireActivity())

        // Top and bottom padding equal the status and navigation bar heights, so after
        // edge-to-edge is enabled the content is not drawn under those bars.
        binding.root.setPadding(
            0,
            PaintCache.getStatusBarHeight(requireActivity()),
            0,
            PaintCache.getNavigationBarHeight(requireActivity())
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vectorTracer.setListener(this)

        binding.patternTitle.setOnClickListener(TouchClickListener(this, 0))

        binding.clear.setOnClickListener(TouchClickListener(this, 1))

        binding.save.setOnClickListener(TouchClickListener(this, 2))
    }

    override fun showSensorResult(isSuccess: Boolean) {
        // Filled in by the lookup callback with the sensor to show next, if any
        val sensorId = Ref.ObjectRef<SensorModel?>()
        SensorCalibration.runWhenAttached(this, SensorResultLookup(this, isSuccess, sensorId, 7))

        // The check runs right after runWhenAttached returns, so if the lookup has not filled the
        // ref by then, this null branch is taken.
        if (sensorId.element == null) {
            (activity as MainActivity?)?.observeViewModelNavigation()
        } else if (isSuccess) {
            // Replaces the observer of an earlier result. Tied to the view lifecycle, so the observer
            // is removed when the view is destroyed.
            mainViewModel.lastError.removeObservers(viewLifecycleOwner)
            mainViewModel.lastError.observe(viewLifecycleOwner,
                FunctionObserver(CallbackDispatcher(this, 16), 14))
            // On the success path the user stays here and this panel names the next sensor; the
            // failure path below navigates to that sensor directly, and a null activity skips
            // either navigation.
            binding.constraintLayout2.visibility = View.VISIBLE
            val status = SensorsViewModel.getSensorName(sensorId.element!!, requireContext())
            binding.switchPreviewText.text = status
        } else {
            (activity as MainActivity?)?.navigateToSensor(sensorId.element!!)
        }
    }

}
