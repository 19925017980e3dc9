/*
 * Shows the summary after sensor calibration: a title counting calibrated sensors against all
 * sensors, a list of the sensors, and a recommendation row. All data comes from activity-scoped
 * view models and is read once in onViewCreated, so nothing here refreshes if those lists change
 * later; only lastError is observed.
 */
package com.ixrerex.solarcleaner.ui.sensors.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.animation.SpringAnimations
import app.applock.callbacks.ViewClickListener
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import app.databinding.AdsListBinding
import app.model.LockTarget
import ads.listeners.FunctionObserver
import insets.EdgeToEdgeUtils as PaintCache
import review.ReviewHelper
import androidx.fragment.app.Fragment as BaseSensorFragment
import app.sensors.CalibrationResultCallback
import app.sensors.SensorListAdapter

class SensorCalibrationResultFragment : BaseSensorFragment() {

    lateinit var binding: AdsListBinding
    val mainViewModel by activityViewModels<MainViewModel>()
    val sensorsViewModel by activityViewModels<SensorsViewModel>()
    lateinit var adapter: SensorListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AdsListBinding.inflate(inflater, container, false)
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
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SpringAnimations.popInView(binding.titleText)
        ReviewHelper.check(requireContext())

        binding.backButton.setOnClickListener(ViewClickListener(this, 19))

        // A null list counts as empty, giving 0 of 0; for five sensors with three calibrated, the
        // format gets 3 and 5.
        val calibratedCount = sensorsViewModel.sensors.value.orEmpty().filter { it.calibrated }.size
        val totalCount = sensorsViewModel.sensors.value.orEmpty().size

        val text = getString(R.string.calibration_result_desc, calibratedCount, totalCount)

        binding.titleText.text = text

        // The adapter gets the list as it is now; no observer on sensors updates it later.
        adapter = SensorListAdapter(sensorsViewModel.sensors.value.orEmpty())
        binding.recyclerView.adapter = adapter

        // Null ad entries are removed, and a null list gives no recommendations.
        binding.recommendationView.setRecommendations(
            LockTarget.SENSORS,
            mainViewModel.adItems.value.orEmpty().filterNotNull(),
            CalibrationResultCallback(this, 0)
        )

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed; no
        // earlier observer is cleared first, unlike the calibration screens.
        mainViewModel.lastError.observe(viewLifecycleOwner,
            FunctionObserver(CalibrationResultCallback(this, 1), 16))
    }

}
