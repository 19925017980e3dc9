/*
 * Shows the details screen for one junk category, named by the "type" argument and parsed into
 * FileCategory when the view is created. The category's ordinal picks the title icon and text.
 * Three views get ScanDetailsClickListener variants, and rewardLiveData is observed through a
 * CallbackDispatcher for as long as the view lives.
 */
package com.ixrerex.solarcleaner.ui.junk.scan_details

import com.ixrerex.solarcleaner.R
import app.ui.ApkListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixrerex.solarcleaner.ui.MainViewModel
import app.databinding.RecyclerHeaderBinding
import app.ui.callbacks.CallbackDispatcher
import ads.listeners.FunctionObserver
import insets.EdgeToEdgeUtils as PaintCache
import scandetails.ScanDetailsClickListener
import app.ui.tasks.FileCategory

class JunkScanDetailsFragment : Fragment() {
    lateinit var binding: RecyclerHeaderBinding

    val mainViewModel by activityViewModels<MainViewModel>()
    lateinit var type: FileCategory
    var junkAdapter: ApkListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerHeaderBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        PaintCache.enableEdgeToEdge(requireActivity())
        binding.root.setPadding(
            0,
            PaintCache.getStatusBarHeight(requireActivity()),
            0,
            PaintCache.getNavigationBarHeight(requireActivity())
        )
        // A missing argument or bundle falls back to "APK", and valueOf throws
        // IllegalArgumentException for any string that is not the exact name of a FileCategory
        // constant.
        val categoryStr = arguments?.getString("type", "APK") ?: "APK"
        type = FileCategory.valueOf(categoryStr)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener(ScanDetailsClickListener(this, 0))

        // Icon and title are chosen by the category's position in FileCategory
        val iconRes = when (type.ordinal) {
            // Only ordinals 1, 2, 5 and 6 have their own icon, so reordering FileCategory changes
            // which category gets which icon and title.
            1    -> R.drawable.ic_junk_category_1
            2    -> R.drawable.ic_junk_category_2
            5    -> R.drawable.ic_junk_category_5
            6    -> R.drawable.ic_junk_category_6
            else -> R.drawable.ic_junk_category_other
        }
        // The icon goes in the top slot, above the text, and the zeros leave the other three sides
        // empty.
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0)

        binding.titleText.text = when (type.ordinal) {
            1    -> "Logs"
            2    -> "Temp"
            5    -> "Usage"
            6    -> "APK"
            // Ordinal 7 gets a title but falls to the generic icon in the branch above, and any
            // other unlisted ordinal shows an empty title.
            7    -> "Empty folders"
            else -> ""
        }

        binding.subtitleText.setOnClickListener(ScanDetailsClickListener(this, 1))
        binding.actionButton.setOnClickListener(ScanDetailsClickListener(this, 2))

        mainViewModel.rewardLiveData.observe(
            viewLifecycleOwner, FunctionObserver(CallbackDispatcher(this, 4), 3)
        )
    }

}
