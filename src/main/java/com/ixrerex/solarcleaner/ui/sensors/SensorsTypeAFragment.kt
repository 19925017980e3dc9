/*
 * Shows the sensors screen, switching its controls by an integer "type" argument. onCreateView
 * inflates the binding, pads the root by the status and navigation bar heights, and stores type.
 * onViewCreated then reads type to toggle the back button, title, subtitle and skip button, so
 * onCreateView must run first. Clicks go to SensorsClickListener instances told apart by index.
 * The view model's sensors LiveData is observed for the view's lifecycle, and opening the screen
 * resets the main view model's selectedIndex to 0.
 */
package com.ixrerex.solarcleaner.ui.sensors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import effects.ViewEffects as ViewAnimations
import com.ixrerex.solarcleaner.ui.MainViewModel
import databinding.SensorsBinding
import observers.WifiFragmentListener
import producers.OwnerProducer
import ads.listeners.FunctionObserver as LiveDataObserver
import sensors.SensorsViewModelFactory as MainViewModelFactory
import androidx.fragment.app.Fragment as SensorsBaseFragment
import sensors.SensorsClickListener
import sensors.SensorsViewModelFactory
import insets.EdgeToEdgeUtils

/**
 * Sensors screen; the "type" argument 1 shows the calibration controls
 */
class SensorsTypeAFragment : SensorsBaseFragment() {
    /**
     * Created on first access, with the two OwnerProducer values as store and extras producers and
     * SensorsViewModelFactory as the factory producer.
     */
    val sensorsViewModel: SensorsViewModel by createViewModelLazy(
        SensorsViewModel::class,
        OwnerProducer(this, 9),
        OwnerProducer(this, 10),
        SensorsViewModelFactory(this)
    )
    /**
     * MainViewModelFactory is an import alias for SensorsViewModelFactory, so both view models
     * come from the same factory type.
     */
    private val mainViewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        OwnerProducer(this, 11),
        OwnerProducer(this, 12),
        MainViewModelFactory(this)
    )
    lateinit var binding: SensorsBinding
    /**
     * 0 shows the back button and title, and 1 shows the subtitle and skip button and relabels the
     * start button; any other value hides all four.
     */
    var type: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SensorsBinding.inflate(inflater, container, false)
        // Tying the binding to the view lifecycle stops its LiveData updates when the view is
        // destroyed, even while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner())

        EdgeToEdgeUtils.enableEdgeToEdge(requireActivity())
        binding.root.setPadding(
            0,
            EdgeToEdgeUtils.getStatusBarHeight(requireActivity()),
            0,
            EdgeToEdgeUtils.getNavigationBarHeight(requireActivity())
        )

        // Both missing arguments and a missing "type" key give 0.
        type = if (getArguments() != null) getArguments()!!.getInt("type", 0) else 0

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure UI based on type
        binding.backBtn.setVisibility(if (type == 0) View.VISIBLE else View.GONE)
        binding.screenTitle.setVisibility(if (type == 0) View.VISIBLE else View.GONE)
        binding.screenSubtitle.setVisibility(if (type == 1) View.VISIBLE else View.GONE)
        binding.skipCalibrationBtn.setVisibility(if (type == 1) View.VISIBLE else View.GONE)

        binding.skipCalibrationBtn.setOnClickListener(SensorsClickListener(this, 0))
        binding.backBtn.setOnClickListener(SensorsClickListener(this, 1))

        if (type == 1) {
            // Only type 1 replaces the label; otherwise the text from the layout stays.
            binding.startCalibrationBtn.setText("Continue")
        }

        binding.startCalibrationBtn.setOnClickListener(SensorsClickListener(this, 2))
        // start runs before the observer attaches; LiveData delivers its latest value on attach,
        // so a value set during start is still shown.
        sensorsViewModel.start()
        sensorsViewModel.sensors.observe(
            viewLifecycleOwner,
            LiveDataObserver(WifiFragmentListener(this, 2), 0)
        )

        // Runs on every view creation, so returning to this screen resets selectedIndex again.
        mainViewModel.selectedIndex = 0
        ViewAnimations.start(binding.startCalibrationBtn, 100L)
    }
}
