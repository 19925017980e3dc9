/*
 * Shows the sensors list screen. onCreateView inflates the binding, turns on edge-to-edge drawing,
 * pads the root by the status bar and navigation bar heights, and reads the "type" argument.
 * onViewCreated relies on that argument having been read: it styles the back button by type, wires
 * both buttons, starts a background load through the activity-scoped SensorsViewModel, and
 * observes its sensors LiveData for as long as the view lives. It also resets MainViewModel's
 * calibration index whenever the view is created.
 */
package com.ixrerex.solarcleaner.ui.sensors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListScreenBinding as FragmentSensorsBinding
import effects.ViewEffects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.callbacks.CallbackDispatcher
import ads.listeners.FunctionObserver
import insets.EdgeToEdgeUtils as NotificationHost
import app.sensors.SensorsAdapter
import sensorkit.SensorsClickListener
import sensorkit.loadSensors

@AndroidEntryPoint
class SensorsFragment : Fragment() {

    var binding: FragmentSensorsBinding? = null

    val sensorsViewModel by activityViewModels<SensorsViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Set from the fragment's arguments in onCreateView. It is 0 when there are no arguments or no
     * "type" key.
     */
    var type: Int = 0
    var sensorsAdapter: SensorsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSensorsBinding.inflate(inflater, container, false).apply {
            this.lifecycleOwner = viewLifecycleOwner
        }
        NotificationHost.enableEdgeToEdge(requireActivity())

        binding!!.root.setPadding(
            0, NotificationHost.getStatusBarHeight(requireActivity()), 0,
            NotificationHost.getNavigationBarHeight(requireActivity())
        )

        type = arguments?.getInt("type") ?: 0
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type 1 turns the back button into a plain "Skip" text with no background or icon. Any
        // other value gives an icon-only back button with a tick.
        if (type == 1) {
            binding!!.backButton.apply {
                text = "Skip"
                setBackgroundResource(0)
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            binding!!.backButton.apply {
                text = ""
                setBackgroundResource(R.drawable.ic_button_back)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tick, 0, 0, 0)
            }
        }
        binding!!.backButton.setOnClickListener(SensorsClickListener(this, 0))

        binding!!.footerButton.setOnClickListener(SensorsClickListener(this, 1))

        val viewModel = sensorsViewModel
        // This runs in the ViewModel's scope on the IO dispatcher, so the load is not cancelled
        // when this view is destroyed. Its outcome is taken from the sensors LiveData observed
        // below.
        viewModel.viewModelScope.launch(Dispatchers.IO) { loadSensors(viewModel) }
        sensorsViewModel.sensors.observe(viewLifecycleOwner, FunctionObserver(CallbackDispatcher(this, 8), 7))

        // Reset to 0 every time this view is created.
        mainViewModel.calibrationIndex = 0

        ViewEffects.start(binding!!.footerButton, 100L)
    }
}
