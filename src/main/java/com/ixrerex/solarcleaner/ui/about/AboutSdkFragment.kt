/*
 * Shows the SDK list for the about screen. It parses two raw JSON resources into SdkModel entries,
 * sorts them and hands a copy to SdkListAdapter. Item clicks go through SdkItemListener and search
 * queries through SdkQueryListener. Both listeners receive the fragment itself, which exposes
 * adapter and items as public members.
 */
package com.ixrerex.solarcleaner.ui.about

import sdk.SdkListParser
import sdk.SdkModel
import sorting.SdkComparator
import insets.enableEdgeToEdge
import insets.getNavigationBarHeight
import insets.getStatusBarHeight
import databinding.FragmentAboutSdkBinding
import sdklist.SdkItemListener
import sdklist.SdkListAdapter
import sdklist.SdkQueryListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel

class AboutSdkFragment: Fragment() {

    lateinit var adapter: SdkListAdapter
    var items: List<SdkModel> = emptyList()
    private lateinit var binding: FragmentAboutSdkBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutSdkBinding.inflate(inflater, container, false)
        // Obtains the activity-scoped view model so it exists for this screen
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().enableEdgeToEdge()
        // Pads the root by the status bar and navigation bar heights so content stays clear of the
        // system bars once edge-to-edge is enabled.
        binding.root.setPadding(0, requireActivity().getStatusBarHeight(), 0, requireActivity().getNavigationBarHeight())

        binding.banner.title.text = getString(R.string.about_sdk)
        binding.banner.demoMode.isVisible = false

        binding.banner.bannerButton.setOnClickListener {
            findNavController().navigateUp()
        }

        val rawJson = resources.openRawResource(R.raw.sdks)
        val metaJson = resources.openRawResource(R.raw.sdk_detail)

        // If parsing or sorting throws, the exception is only printed and items keeps its previous
        // value, empty on first creation, so the adapter is still built.
        try {
            val parsedList = SdkListParser.parse(rawJson, metaJson)
            items = parsedList.sortedWith(SdkComparator(1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // toMutableList makes a new list, so changes made inside the adapter do not alter items.
        adapter = SdkListAdapter(items.toMutableList(), SdkItemListener(this))
        binding.recyclerView.adapter = adapter

        binding.searchView.setOnQueryTextListener(SdkQueryListener(this))
    }

}
