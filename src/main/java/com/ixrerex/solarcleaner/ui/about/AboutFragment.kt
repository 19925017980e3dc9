/*
 * Builds the About screen: a header with a back button and four tappable rows, each given an icon,
 * a title and a summary. Every clickable view gets its own AboutClickListener holding this
 * fragment and an index. The back button gets 0 and the rows get 1 to 4 from top to bottom, so one
 * listener class can tell the taps apart.
 */
package com.ixrerex.solarcleaner.ui.about

import insets.EdgeToEdgeUtils
import databinding.AboutBinding
import listeners.AboutClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel

class AboutFragment : Fragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, which runs after it.
     */
    lateinit var binding: AboutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AboutBinding.inflate(inflater, container, false)
        val viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdgeUtils.enableEdgeToEdge(requireActivity())

        // Insets the content by the status and navigation bar heights, so nothing sits under the
        // system bars once edge-to-edge drawing is turned on above.
        binding.root.setPadding(0,EdgeToEdgeUtils.getStatusBarHeight(requireActivity()),0, EdgeToEdgeUtils.getNavigationBarHeight(requireActivity()))

        binding.header.title.text = getString(R.string.settings_title)
        binding.header.demoMode.visibility = View.GONE
        // The index tells the shared listener which item was tapped
        binding.header.backButton.setOnClickListener(AboutClickListener(this, 0))

        binding.feedback.icon.setImageResource(R.drawable.about_ic_feedback)
        binding.feedback.title.text = getString(R.string.feedback)
        binding.feedback.summary.text = getString(R.string.about_ic_feedback)
        binding.feedback.root.setOnClickListener(AboutClickListener(this, 1))

        binding.share.icon.setImageResource(R.drawable.about_ic_share)
        binding.share.title.text = getString(R.string.share)
        binding.share.summary.text = getString(R.string.about_share)
        binding.share.root.setOnClickListener(AboutClickListener(this,
            2
        ))

        binding.moreApps.icon.setImageResource(R.drawable.about_ic_more_apps)
        binding.moreApps.title.text = getString(R.string.more_apps)
        binding.moreApps.summary.text = getString(R.string.about_more_apps)
        binding.moreApps.root.setOnClickListener(AboutClickListener(this,
            3
        ))

        // Although bound to aboutUs, this row shows the consent title and summary, the same
        // strings used in the header of AboutDataSettingsFragment.
        binding.aboutUs.icon.setImageResource(R.drawable.about_ic_about_us)
        binding.aboutUs.title.text = getString(R.string.preference_consent_title)
        binding.aboutUs.summary.text = getString(R.string.preference_consent_summary)
        binding.aboutUs.root.setOnClickListener(AboutClickListener(this,
            4
        ))
    }

}
