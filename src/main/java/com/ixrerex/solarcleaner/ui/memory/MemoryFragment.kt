/*
 * Shows device memory figures, a progress bar and storage recommendations in an edge-to-edge
 * layout padded for the system bars. onCreateView inflates the binding and creates the
 * StorageMonitor that onViewCreated reads, so onViewCreated depends on that earlier setup.
 * onViewCreated copies each memory stat into its text view and turns the percentage text into the
 * progress value. It then starts a background storage stats load and animates the two containers
 * in. The load's job is kept so onDestroyView can cancel it.
 */
package com.ixrerex.solarcleaner.ui.memory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.storage.StorageMonitor

import device.MemoryInfoKey as MemoryStat

import insets.getNavigationBarHeight
import insets.getStatusBarHeight
import insets.enableEdgeToEdge

import app.databinding.MemoryBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.ixrerex.solarcleaner.ui.MainViewModel

import storage.StorageBaseFragment
import app.storage.ui.StorageStatsLoader
import app.storage.ui.StorageAdapter

import app.model.LockTarget
import app.ui.callbacks.CallbackDispatcher
import app.applock.callbacks.ViewClickListener
import app.animation.SpringAnimations

class MemoryFragment : StorageBaseFragment() {

    private val viewModel by activityViewModels<MainViewModel>()
    var binding: MemoryBinding? = null
    lateinit var memoryManager: StorageMonitor
    lateinit var storageManager: StorageAdapter
    /**
     * Holds the stats coroutine started in onViewCreated; null before it starts and after the view
     * is destroyed.
     */
    private var statsJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MemoryBinding.inflate(inflater, container, false).apply { lifecycleOwner = viewLifecycleOwner }
        requireActivity().enableEdgeToEdge()
        binding!!.root.setPadding(0, requireActivity().getStatusBarHeight(), 0, requireActivity().getNavigationBarHeight())
        memoryManager = StorageMonitor(requireContext(), 1)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Stops the background stats load when the view goes away, before the base class tears the
        // view down.
        statsJob?.cancel()
        statsJob = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.backButton.setOnClickListener(ViewClickListener(this, 10))
        val maps = memoryManager.memoryStats
        binding!!.percentageView.text = maps[MemoryStat.PERCENTAGE]
        binding!!.freeView.text = maps[MemoryStat.FREE]
        binding!!.usedView.text = maps[MemoryStat.USED]
        binding!!.totalView.text = maps[MemoryStat.TOTAL]
        binding!!.thresholdView.text = maps[MemoryStat.THRESHOLD]
        binding!!.lowMemoryView.text = maps[MemoryStat.LOW_MEMORY]
        // Falls back to 50 when no percentage is reported
        val percentage = maps[MemoryStat.PERCENTAGE]?.replace("%", "")?.toInt() ?: 50
        binding!!.progressView.progress = percentage

        // A fresh CoroutineScope on Dispatchers.Default runs the load off the main thread. That
        // scope is not tied to the fragment, so the job is cancelled by hand in onDestroyView.
        statsJob = CoroutineScope(Dispatchers.Default).launch { StorageStatsLoader(this@MemoryFragment).load() }

        binding!!.storageList.setRecommendations(LockTarget.MEMORY, viewModel.adItems.value.orEmpty().filterNotNull(), CallbackDispatcher(this, 5))

        SpringAnimations.slideInFrame(binding!!.ramContainer, 500)
        SpringAnimations.slideInFrame(binding!!.storageContainer, 1500)
    }
}
