/*
 * Shows a searchable list of apps for the app lock. The view is inflated and padded around the
 * system bars. onViewCreated then starts loading the app list on an IO coroutine and hands appList
 * to the adapter, with search and filter-switch callbacks dispatched back to this fragment. The
 * loading job runs in its own scope, so onDestroyView cancels it.
 */
package com.ixrerex.solarcleaner.ui.applock.app_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.model.AppBundle as AppItem
import app.applock.AppListAdapter
import app.applock.AppLockBaseFragment
import app.applock.CheckChangeDispatcher
import app.applock.SearchQueryListener
import applist.loadAppList
import app.ui.callbacks.CallbackDispatcher
import com.ixrerex.solarcleaner.ui.MainViewModel
import app.databinding.SearchListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import insets.enableEdgeToEdge
import insets.getNavigationBarHeight
import insets.getStatusBarHeight

class AppLockAppListFragment : AppLockBaseFragment() {
    private val viewModel: MainViewModel by activityViewModels()
    var binding: SearchListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchListBinding.inflate(inflater, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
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
        // The load runs in a standalone CoroutineScope that the view lifecycle does not cancel, so
        // it has to be stopped here; loadJob is still null if loadApps never ran.
        loadJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the adapter is attached, and the adapter below receives this same
        // appList instance.
        loadApps()
        binding!!.menuButton.setOnClickListener {
            requireActivity().finish()
        }
        binding!!.resultList.adapter = AppListAdapter(requireContext(), appList, CallbackDispatcher(this, 2))
        binding!!.searchView.setOnQueryTextListener(SearchQueryListener(this))
        binding!!.filterSwitch.setOnCheckedChangeListener(CheckChangeDispatcher(this, 0))
    }

    /**
     * Property initializers run at construction, so this list exists before onViewCreated even
     * though it is declared after it.
     */
    val appList = ArrayList<AppItem>()
    var loadJob: Job? = null

    fun loadApps() {
        loadJob = CoroutineScope(Dispatchers.IO).launch { loadAppList() }
    }
}
