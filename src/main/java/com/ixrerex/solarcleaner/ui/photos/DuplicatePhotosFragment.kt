/*
 * Lists groups of duplicate photos in an edge-to-edge screen padded for the system bars, with back
 * and action buttons. Group updates from the activity-scoped MainViewModel reach a
 * CallbackDispatcher through an observer bound to the view lifecycle. The binding is cleared in
 * onDestroyView so the destroyed view is not held. On resume, errorLoading is notified only once
 * the adapter has been assigned.
 */
package com.ixrerex.solarcleaner.ui.photos

import livedata.notifyLiveData

import insets.getNavigationBarHeight
import insets.getStatusBarHeight
import insets.enableEdgeToEdge

import app.databinding.RecyclerButtonsBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.ixrerex.solarcleaner.ui.MainViewModel

import duplicates.DuplicatesBaseFragment
import app.duplicates.DuplicatePhotosClickListener
import app.duplicates.DuplicateGroupAdapter

import app.ui.callbacks.CallbackDispatcher
import ads.listeners.FunctionObserver

class DuplicatePhotosFragment : DuplicatesBaseFragment() {

    val viewModel by activityViewModels<MainViewModel>()
    var binding: RecyclerButtonsBinding? = null
    lateinit var adapter: DuplicateGroupAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerButtonsBinding.inflate(inflater, container, false).apply { lifecycleOwner = viewLifecycleOwner }
        requireActivity().enableEdgeToEdge()
        binding!!.root.setPadding(0, requireActivity().getStatusBarHeight(), 0, requireActivity().getNavigationBarHeight())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView; any binding!! access after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.groupsLiveData.observe(viewLifecycleOwner, FunctionObserver(CallbackDispatcher(this, 6), 5))
        binding!!.backButton.setOnClickListener(DuplicatePhotosClickListener(this, 1))
        binding!!.actionButton.setOnClickListener(DuplicatePhotosClickListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // Reading a lateinit adapter before it is assigned throws, so the check skips the notify
        // until an adapter exists.
        if (::adapter.isInitialized) viewModel.errorLoading.notifyLiveData()
    }
}
