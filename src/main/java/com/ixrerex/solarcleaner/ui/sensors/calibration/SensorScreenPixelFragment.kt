/*
 * Runs the screen-pixel step of the calibration flow on the welcome layout, padded clear of the
 * system bars. onViewCreated builds a ColorCycleTimer from the progress_colors array and
 * durationMillis and starts it. The timer is started again on each resume and cancelled in onStop.
 * Tapping the title hides it and reveals the text and Get Started button. That button and Skip
 * both call showResult, which asks the shared SensorsViewModel for the sensor after BROKEN and
 * then shows the next-sensor panel, returns navigation to MainActivity, or opens that sensor.
 */
package com.ixrerex.solarcleaner.ui.sensors.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.sensor.base.ScreenPixelHiltFragment
import androidx.fragment.app.activityViewModels
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.data.SensorModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.sensor.base.SensorScreenPixelClickListener
import app.databinding.BaseWelcomeBinding
import insets.getNavigationBarHeight
import insets.enableEdgeToEdge
import insets.getStatusBarHeight
import app.model.SensorType
import timers.ColorCycleTimer
import sensorstate.SensorCalibration

@AndroidEntryPoint
class SensorScreenPixelFragment : ScreenPixelHiltFragment() {

    val sensorType: SensorType = SensorType.BROKEN

    val sensorsViewModel by activityViewModels<SensorsViewModel>()
    val viewModel by activityViewModels<MainViewModel>()
    var binding: BaseWelcomeBinding? = null

    var firstColor = 0

    var secondColor = 0

    val durationMillis = 3000L

    /**
     * Null until onViewCreated builds it; the safe calls in onResume and onStop allow for that.
     */
    var timer: ColorCycleTimer? = null

    fun showResult(boolean: Boolean) {
        var result: SensorModel? = null
        // result is read as soon as this returns, so it is non-null only if the block already ran;
        // otherwise MainActivity takes over navigation.
        SensorCalibration.runWhenAttached(this) { result = sensorsViewModel.nextSensor(sensorType, boolean) }
        when {
            result == null -> {
                (activity as MainActivity?)?.observeViewModelNavigation()
            }
            // Get Started passes true: stay and show the welcome panel with the next sensor's
            // name. Skip passes false and opens that sensor directly.
            boolean -> {
                viewModel.lastError.observe(viewLifecycleOwner) { }
                binding!!.welcome.visibility = View.VISIBLE
                binding!!.appCompatTextView5.text = SensorsViewModel.getSensorName(result!!, requireContext())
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
        binding = BaseWelcomeBinding.inflate(inflater, container, false).apply {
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
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        timer?.start()
    }

    override fun onStop() {
        super.onStop()

        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            btnGetStarted.setOnClickListener {
                showResult(true)
            }

            welcomeTitle.setOnClickListener {
                // The title works as a one-time gate: once tapped it is GONE, so this listener
                // cannot fire again until the view is recreated.
                it.visibility = View.GONE
                appCompatTextView5.visibility = View.VISIBLE
                btnGetStarted.visibility = View.VISIBLE
            }

            tvSkip.setOnClickListener {
                showResult(false)
            }

            // The next-sensor panel leads on to the first sensor still pending.
            welcome.setOnClickListener(SensorScreenPixelClickListener(this@SensorScreenPixelFragment, 2))
        }

        firstColor = ContextCompat.getColor(requireContext(), R.color.black)

        secondColor = ContextCompat.getColor(requireContext(), R.color.white)

        // Read from resources here, once the fragment has a view, and passed with durationMillis
        // (3000 ms) to the timer below.
        val colors = resources.getIntArray(R.array.progress_colors)

        timer = ColorCycleTimer(this, colors, durationMillis)

        timer?.start()
    }
}
