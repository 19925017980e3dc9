/*
 * Runs the proximity step of the calibration flow on a scan layout padded clear of the system
 * bars. ProximityCalibration's shared hitCount, progress and isNear are zeroed in onViewCreated
 * and again on every resume. Each time, this happens just before its sensorListener is set on
 * sensorHub and the hub is started. onStop stops the hub, and onDestroyView clears the
 * UpdateCallback set in onViewCreated. The action and cancel buttons call showResult, which asks
 * the shared SensorsViewModel for the sensor after PROXIMITY and then shows the next-sensor panel,
 * returns navigation to MainActivity, or opens that sensor.
 */
package com.ixrerex.solarcleaner.ui.sensors.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sensor.base.ProximityHiltFragment
import androidx.fragment.app.activityViewModels
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.sensor.base.SensorProximityClickListener
import app.databinding.BaseCleaningScanBinding
import insets.getNavigationBarHeight
import insets.enableEdgeToEdge
import insets.getStatusBarHeight
import app.model.SensorType
import sensorhub.sensorHub
import sensors.ProximityCalibration
import updates.UpdateCallback
import sensorstate.SensorCalibration

@AndroidEntryPoint
class SensorProximityFragment : ProximityHiltFragment() {

    val sensorType: SensorType = SensorType.PROXIMITY

    val sensorsViewModel by activityViewModels<SensorsViewModel>()
    val viewModel by activityViewModels<MainViewModel>()
    var binding: BaseCleaningScanBinding? = null

    fun showResult(direction: Boolean) {
        var result: SensorModel? = null
        // The when reads result immediately after, so a block that did not run before this call
        // returns leaves it null and sends navigation to MainActivity.
        SensorCalibration.runWhenAttached(this) { result = sensorsViewModel.nextSensor(sensorType, direction) }
        when {
            result == null -> {
                (activity as MainActivity?)?.observeViewModelNavigation()
            }
            // Action button (true): stay and name the next sensor on the panel; cancel button
            // (false): navigate to it straight away.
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
        binding = BaseCleaningScanBinding.inflate(inflater, container, false).apply {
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
        // Cleared before super so ProximityCalibration stops holding this fragment once the view
        // goes.
        ProximityCalibration.callback = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // These three fields live on ProximityCalibration, not the fragment, so they are zeroed
        // here before listening; a return after onStop then starts at hitCount 0F, progress 0 and
        // not near.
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

        binding!!.actionButton.setOnClickListener {
            showResult(true)
        }

        binding!!.cancelButton.setOnClickListener {
            showResult(false)
        }

        // The next-sensor panel leads on to the first sensor still pending.
        binding!!.constraintLayout3.setOnClickListener(SensorProximityClickListener(this, 1))

        with(sensorHub) {
            register(requireContext(), 8)

            // The this@ label is needed because inside with(sensorHub) a bare this would be the
            // hub.
            ProximityCalibration.callback = UpdateCallback(this@SensorProximityFragment, 28)

            ProximityCalibration.hitCount = 0F

            ProximityCalibration.progress = 0

            ProximityCalibration.isNear = false

            setListener(ProximityCalibration.sensorListener)

            start()
        }
    }
}
