/*
 * Lists the storage and usage-access permissions with their granted state and decides when to
 * leave the intro. onResume rebuilds permissionStates from MainActivity's checks, refreshes the
 * adapter that shares that list, and publishes to the shared MainViewModel whether any permission
 * is missing. It moves on once all are granted. openNextScreen is reached from the button, from
 * onResume and through PermissionItemListener. It uses the FIRST_CALIBRATION preference so the
 * calibration route is taken at most once.
 */
package com.ixrerex.solarcleaner.ui.permission_intro

import prefs.PreferenceStore as PreferenceUtils
import J3.setCircleActive
import insets.enableEdgeToEdge
import insets.getNavigationBarHeight
import U2.PermissionIntroBinding
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import model.PermissionType
import x3.PermissionAdapter
import x3.PermissionItemListener

class PermissionIntroFragment : Fragment(), PermissionItemListener {

    lateinit var mainViewModel: MainViewModel

    lateinit var binding: PermissionIntroBinding
    var adapter: PermissionAdapter? = null


    /**
     * The adapter is built with this same list instance, so onResume clears and refills it in
     * place and then notifies the adapter. A null second value stands for an undetermined state
     * and does not count as granted.
     */
    val permissionStates = mutableListOf<Pair<PermissionType, Boolean?>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = PermissionIntroBinding.inflate(inflater, container, false)

        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this

        requireActivity().enableEdgeToEdge()
        binding.root.setPadding(0, 0, 0, requireActivity().getNavigationBarHeight())

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        permissionStates.clear()
        permissionStates.add(Pair(PermissionType.STORAGE, (activity as MainActivity).isStoragePermissionGranted()))
        permissionStates.add(Pair(PermissionType.USAGE, (activity as MainActivity).hasUsageStatsPermission()))
        adapter?.notifyDataSetChanged()

        // Only an exact true passes. For example, (STORAGE, true) with (USAGE, null) gives false,
        // so hasMissingPermissions becomes true and the screen stays.
        val isGranted = permissionStates.all { it.second == true }

        mainViewModel.hasMissingPermissions.value = !isGranted

        if (isGranted) {
            openNextScreen()
            Toast.makeText(requireActivity(), "Full protection is enabled.", Toast.LENGTH_LONG).show()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {
            openNextScreen()
        }
        binding.description.movementMethod = LinkMovementMethod.getInstance()


        adapter = PermissionAdapter(permissionStates, this)
        binding.recyclerView.adapter = adapter


        binding.viewCircleZero.setCircleActive(true)
        binding.viewCircleOne.setCircleActive(false)
        binding.viewCircleTwo.setCircleActive(true)
    }

    override fun openNextScreen() {
        // The flag is written before navigating, so any later call, such as a resume after
        // returning, goes straight to the dashboard. When the flag is unset,
        // isPermissionFlowEnabled chooses between the view model's navigation action and the
        // dashboard.
        if (!PreferenceUtils.getBoolean(requireContext(), "FIRST_CALIBRATION", false)) {
            PreferenceUtils.putBoolean(requireContext(), "FIRST_CALIBRATION", true)
            if (mainViewModel.isPermissionFlowEnabled) {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                findNavController().navigate(mainViewModel.navigationAction(), bundle)
            } else {
                (activity as MainActivity).openDashboard()
            }
        } else {
            (activity as MainActivity).openDashboard()
        }
    }

}
