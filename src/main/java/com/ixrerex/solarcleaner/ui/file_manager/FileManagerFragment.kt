/*
 * Shows the file-manager start screen: a two-column grid bound to the activity-wide files list,
 * and a header whose action button asks for permission. onCreateView inflates the binding and
 * fetches MainViewModel before onViewCreated uses both. The root is padded by the status and
 * navigation bar heights once edge-to-edge drawing is on. Each time onViewCreated runs, it posts a
 * one-shot Event(true) to fileManagerShown.
 */
package com.ixrerex.solarcleaner.ui.file_manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel
import databinding.FragmentFileManagerBinding
import events.Event
import filemanager.BaseFragment
import filemanager.FileManagerCallback
import filemanager.FileManagerHelper
import insets.getNavigationBarHeight
import insets.getStatusBarHeight
import insets.enableEdgeToEdge

class FileManagerFragment : BaseFragment(), FileManagerCallback {

    lateinit var binding: FragmentFileManagerBinding
    lateinit var mainViewModel: MainViewModel
    var helper: FileManagerHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_file_manager, container, false)
        // Scoped to the activity, so this fragment and FileManagerDetailsFragment get the same
        // MainViewModel instance and share its LiveData.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.lifecycleOwner = this
        requireActivity().enableEdgeToEdge()
        // Edge-to-edge lets content draw under the system bars, so the top and bottom padding keep
        // the layout clear of them.
        binding.root.setPadding(
            0,
            requireActivity().getStatusBarHeight(),
            0,
            requireActivity().getNavigationBarHeight()
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.demoMode.isVisible = mainViewModel.isDemoMode()
        // The button is disabled at once and requestPermission runs only 1500 ms later, so taps in
        // that window are dropped.
        binding.header.actionButton.setOnClickListener { v: View ->
            v.isEnabled = false
            v.postDelayed(
                {
                    v.isEnabled = true
                    requestPermission()
                }, 1500
            )
        }
        binding.header.title.text = getString(R.string.allow_fullaccess_from_settings)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        // A null list is ignored, leaving the previous binding value in place.
        mainViewModel.files.observe(viewLifecycleOwner, Observer { files ->
            files?.let { binding.files = it }
        })

        // Posted again each time the view is created, such as when the fragment returns from the
        // back stack.
        mainViewModel.fileManagerShown.value = Event(true)
    }
}
