/*
 * Shows the success screen after duplicate photos are cleaned, in an edge-to-edge layout padded
 * for the system bars. onViewCreated pops in the title, asks for an app review and wires the back
 * button. It then connects cleaned-file updates, the recommendation list and native ad updates to
 * CleanSuccessCallback instances, with LiveData observers tied to the view lifecycle. formatSize
 * turns a byte count into short readable text.
 */
package com.ixrerex.solarcleaner.ui.photos.clean_success

import app.applock.callbacks.ViewClickListener

import app.ui.TextListAdapter

import app.databinding.NativeAdsBinding

import ads.listeners.FunctionObserver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.ixrerex.solarcleaner.ui.MainViewModel

import cleansuccess.CleanSuccessCallback

import java.text.DecimalFormat

import app.model.LockTarget
import app.animation.SpringAnimations
import insets.getNavigationBarHeight
import insets.getStatusBarHeight
import insets.enableEdgeToEdge
import review.requestReview

class DuplicatePhotosCleanSuccessFragment : Fragment() {

    val viewModel by activityViewModels<MainViewModel>()
    var binding: NativeAdsBinding? = null
    lateinit var adapter: TextListAdapter

    // Formats a byte count with 1024-based units
    fun formatSize(size: Long): String {
        if (size <= 0L) {
            return "0 B"
        }
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        val value = size.toDouble()
        // The exponent picks the unit. For 1536 bytes, log10(1536)/log10(1024) is about 1.06,
        // which truncates to 1, so 1536/1024 = 1.5 prints as "1.5 kB". For 1023 it is 0, which
        // prints "1,023 B".
        val digitGroup = (Math.log10(value) / Math.log10(1024.0)).toInt()
        // The pattern keeps at most one decimal digit and groups the integer part by thousands.
        return DecimalFormat("#,##0.#").format(value / Math.pow(1024.0, digitGroup.toDouble())) + " " + units[digitGroup]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NativeAdsBinding.inflate(inflater, container, false).apply { lifecycleOwner = viewLifecycleOwner }
        requireActivity().enableEdgeToEdge()
        binding!!.root.setPadding(0, requireActivity().getStatusBarHeight(), 0, requireActivity().getNavigationBarHeight())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view is not kept; binding!! after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SpringAnimations.popInView(binding!!.titleView)
        requireContext().requestReview()
        binding!!.backButton.setOnClickListener(ViewClickListener(this, 18))
        viewModel.cleanedFiles.observe(viewLifecycleOwner, FunctionObserver(CleanSuccessCallback(this, 0), 6))

        // Only the non-null entries of the current ad items are passed, and an unset value becomes
        // an empty list.
        binding!!.recommendationView.setRecommendations(LockTarget.DUPLICATE_PHOTO, viewModel.adItems.value.orEmpty().filterNotNull(), CleanSuccessCallback(this, 1))

        viewModel.nativeAd.observe(viewLifecycleOwner, FunctionObserver(CleanSuccessCallback(this, 2), 6))
    }
}
