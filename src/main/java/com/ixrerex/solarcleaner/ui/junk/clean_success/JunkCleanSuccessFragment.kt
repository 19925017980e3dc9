/*
 * Shows the result screen after a junk clean. It wires a back button, observes the cleaned-files
 * and native-ad LiveData through JunkCleanSuccessCallback variants, fills a recommendation view
 * from the current ad items, pops in the title and asks for a review. formatSize turns a byte
 * count into a short, readable size string.
 */
package com.ixrerex.solarcleaner.ui.junk.clean_success

import app.ui.TextListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.animation.SpringAnimations
import app.applock.callbacks.ViewClickListener
import fragment.JunkCleanSuccessCallback
import com.ixrerex.solarcleaner.ui.MainViewModel
import app.databinding.AdsRecommendationBinding
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import app.model.LockTarget
import ads.listeners.FunctionObserver
import insets.EdgeToEdgeUtils as PaintCache
import review.ReviewHelper

class JunkCleanSuccessFragment : Fragment() {
    lateinit var binding: AdsRecommendationBinding

    val mainViewModel by activityViewModels<MainViewModel>()
    var scanAdapter: TextListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AdsRecommendationBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        PaintCache.enableEdgeToEdge(requireActivity())
        binding.root.setPadding(
            0,
            PaintCache.getStatusBarHeight(requireActivity()),
            0,
            PaintCache.getNavigationBarHeight(requireActivity())
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener(ViewClickListener(this, 9))

        mainViewModel.cleanedFiles.observe(
            viewLifecycleOwner, FunctionObserver(JunkCleanSuccessCallback(this, 0), 2)
        )

        // Uses the adItems value from the moment the view is created: a null list becomes empty,
        // null entries are dropped, and later changes are not observed here.
        binding.recommendationView.setRecommendations(
            LockTarget.JUNK,
            mainViewModel.adItems.value.orEmpty().filterNotNull(),
            JunkCleanSuccessCallback(this, 1)
        )

        SpringAnimations.popInView(binding.titleText)

        val context = requireContext()
        // Runs on every view creation, including each return to this screen.
        ReviewHelper.requestReview(context)

        mainViewModel.nativeAd.observe(
            viewLifecycleOwner, FunctionObserver(JunkCleanSuccessCallback(this, 2), 2)
        )
    }

    /**
     * The unit index is floor(log base 1024 of bytes). For example, 1536 gives index 1 and 1536 /
     * 1024 = 1.5, so the result is "1.5 kB". The pattern keeps at most one decimal and groups
     * thousands, and zero or negative counts return "0 B" before log10 is reached.
     */
    fun formatSize(bytes: Long): String {
        if (bytes <= 0) return "0 B"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            bytes / 1024.0.pow(digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }
}
