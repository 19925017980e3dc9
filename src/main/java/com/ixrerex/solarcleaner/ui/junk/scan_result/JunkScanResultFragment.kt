/*
 * Shows the junk scan result screen in an edge-to-edge window, with top and bottom padding equal
 * to the status and navigation bar heights so content clears the system bars. onCreateView
 * inflates the binding that onViewCreated then dereferences. onViewCreated wires both buttons to
 * click listeners built from this fragment and calls notifyLiveData on the interstitial LiveData.
 * It also routes reward LiveData updates to a callback.
 */
package com.ixrerex.solarcleaner.ui.junk.scan_result

import app.ui.CategoryAdapter

import livedata.notifyLiveData

import insets.getNavigationBarHeight
import insets.getStatusBarHeight
import insets.enableEdgeToEdge

import app.databinding.RecyclerListBinding

import ads.listeners.FunctionObserver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.ixrerex.solarcleaner.ui.MainViewModel

import app.junk.JunkScanResultClickListener
import app.junk.JunkScanResultCallback

class JunkScanResultFragment : Fragment() {

    /**
     * Scoped to the activity, so LiveData values set by other screens of the same activity are
     * seen here.
     */
    val viewModel by activityViewModels<MainViewModel>()
    var binding: RecyclerListBinding? = null
    lateinit var adapter: CategoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater, container, false).apply { lifecycleOwner = viewLifecycleOwner }
        requireActivity().enableEdgeToEdge()
        binding!!.root.setPadding(0, requireActivity().getStatusBarHeight(), 0, requireActivity().getNavigationBarHeight())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.backButton.setOnClickListener(JunkScanResultClickListener(this, 0))
        viewModel.interstitialLiveData.notifyLiveData()
        binding!!.actionButton.setOnClickListener(JunkScanResultClickListener(this, 1))
        // Bound to viewLifecycleOwner, so reward updates stop arriving once this fragment's view
        // is destroyed.
        viewModel.rewardLiveData.observe(viewLifecycleOwner, FunctionObserver(JunkScanResultCallback(this, 0), 4))
    }
}
