/*
 * Shows the result screen after a junk clean. onCreateView inflates the binding and pads the root
 * for the system bars. onViewCreated then shows the demo badge, wires the action button and fills
 * the recommendation cards. It also observes cleanedSize and refreshEvent for as long as the view
 * lives. Each JunkCallback gets this fragment and a different index (0, 1 or 2) for the source it
 * serves, and formatSize turns byte counts into 1024-based text.
 */
package com.ixrerex.solarcleaner.ui.junk.clean_success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import bindings.JunkCleanSuccessTypeABinding
import model.CardType
import cleaning.JunkCallback
import com.ixrerex.solarcleaner.ui.MainViewModel
import helpers.JunkCleanHelper
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow
import listeners.ClickHandler
import ads.listeners.FunctionObserver as LiveDataObserver
import styles.ViewAnimations
import insets.enableEdgeToEdge
import insets.getNavigationBarHeight
import insets.getStatusBarHeight

class JunkCleanSuccessTypeAFragment : Fragment() {

    lateinit var binding: JunkCleanSuccessTypeABinding
    var helper: JunkCleanHelper? = null

    /**
     * Uses 1024-based units. For example, 1,536,000 bytes gives digitGroups 2 and 1.46, which
     * formats as "1.5 MB".
     */
    fun formatSize(bytes: Long): String {
        // Zero and negative sizes return early, which also keeps log10 away from non-positive
        // input.
        if (bytes <= 0) return "0 B"

        val units = arrayOf("B", "kB", "MB", "GB", "TB")

        // Floor of log base 1024: 1023 gives 0 and 1024 gives 1.
        val digitGroups = (log10(bytes.toDouble()) / log10(1024.0)).toInt()

        // Scales the bytes down to the chosen unit. For example, 2048 bytes gives digitGroups 1
        // and size 2.0, and the optional decimal in the pattern then prints "2 kB".
        val size = bytes / 1024.0.pow(digitGroups.toDouble())

        // At most one decimal, with grouping separators, so 1023 bytes gives "1,023 B".
        return DecimalFormat("#,##0.#").format(size) + " " + units[digitGroups]
    }

    val mainViewModel by activityViewModels<MainViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = JunkCleanSuccessTypeABinding.inflate(inflater, container, false).apply {
        binding = this
        // Binds data-binding observation to the view lifecycle, so it stops when the view is
        // destroyed.
        lifecycleOwner = viewLifecycleOwner

        requireActivity().enableEdgeToEdge()
        // Edge-to-edge lets content draw behind the system bars, so this top and bottom padding
        // keeps it clear of them.
        root.setPadding(
            0,
            requireActivity().getStatusBarHeight(),
            0,
            requireActivity().getNavigationBarHeight()
        )
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the demo badge only while the shared view model reports demo mode.
        binding.demoMode.isVisible = mainViewModel.isDemoMode()

        binding.actionButton.setOnClickListener(ClickHandler(this, 28))

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed.
        mainViewModel.cleanedSize.observe(viewLifecycleOwner, LiveDataObserver(JunkCallback(this, 0), 20))

        // Offers every CardType entry as a recommendation and passes JUNK as the first argument.
        binding.cardsView.setRecommendations(CardType.JUNK, CardType.entries.toMutableList<CardType?>(), JunkCallback(this, 1))

        binding.screenTitle.run {
            ViewAnimations.styleTitle(this)
        }

        com.bumptech.glide.Glide.with(requireContext())

        // Registered on viewLifecycleOwner like the cleanedSize observer, so it is removed with
        // the view.
        mainViewModel.refreshEvent.observe(viewLifecycleOwner, LiveDataObserver(JunkCallback(this, 2), 20))
    }
}
