/*
 * Builds a home screen that pads its layout for the system bars, shows problem cards in a bottom
 * sheet and displays a total problem count. onViewCreated runs in a fixed order: it bumps the
 * shared view counter, stores a random issue in the activity-scoped MainViewModel, builds the card
 * list and adapter, sizes the bottom sheet, then runs the autostart check at most once per
 * calendar day. onViewCreated and getRandomIssue read the same stored data: the
 * "UNPROCESSED_PROBLEMS" list and the per-card counts in "alpha_settings". The binding is created
 * in onCreateView, and the later steps that dereference it depend on that.
 */
package com.ixrerex.solarcleaner.ui.home.typeA

import prefs.PreferenceStore as PreferenceUtils
import anim.ViewAnimations
import insets.EdgeToEdgeUtils
import databinding.FragmentHomeTypeABinding
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrerex.solarcleaner.ui.MainActivity
import com.ixrerex.solarcleaner.ui.MainViewModel
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel
import model.CardType
import java.util.Calendar
import home.AdapterListener
import home.BaseFragment
import home.ClickListener
import home.ProblemsAdapter
import home.SheetStateCallback
import autostart.AutostartChecker
import kotlin.math.roundToInt

class HomeFragmentTypeA : BaseFragment() {

    /**
     * Set in onCreateView; every later use goes through binding!!, so it must run first.
     */
    private var binding: FragmentHomeTypeABinding? = null
    /**
     * Both view models are scoped to the hosting activity, so their state is shared with the
     * activity and its other fragments.
     */
    private val sensorsViewModel: SensorsViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentHomeTypeABinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            EdgeToEdgeUtils.enableEdgeToEdge(requireActivity())
            root.setPadding(0, EdgeToEdgeUtils.getStatusBarHeight(requireActivity()), 0, EdgeToEdgeUtils.getNavigationBarHeight(requireActivity()))
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the counter holds null, the ?.plus keeps it null instead of starting at 1.
        mainViewModel.viewCount.value = mainViewModel.viewCount.value?.plus(1)

        binding!!.demoMode.visibility = if (mainViewModel.isDemoMode()) View.VISIBLE else View.GONE
        binding!!.demoMode.setOnClickListener(ClickListener(this, 0))
        ViewAnimations.bounce(binding!!.viewStar1, true)

        ViewAnimations.bounce(binding!!.viewStar2, false)
        (activity as MainActivity).setupViews()
        mainViewModel.randomIssue = getRandomIssue(requireContext())

        val links =
            PreferenceUtils.getStringList(requireContext(), "UNPROCESSED_PROBLEMS").toMutableList()
        // Gives a fixed card order: SENSORS first, the remaining types sorted by name,
        // DUPLICATE_PHOTO last. JUNK and SPEED_TEST never appear in the list.
        val problemsList = CardType.entries.toList().filterNot { it == CardType.JUNK || it == CardType.SPEED_TEST }
            .filter { it != CardType.SENSORS && it != CardType.DUPLICATE_PHOTO }
            .sortedBy { it.name }
            .toMutableList()
        problemsList.add(0, CardType.SENSORS)
        problemsList.add(CardType.DUPLICATE_PHOTO)

        adapter = ProblemsAdapter(problemsList, links, AdapterListener(this))

        binding!!.sheet.problemsRecycler.adapter = adapter
        val navigationBar = binding!!.sheet.root
        val isGesture = requireActivity().resources.configuration.navigation == Configuration.NAVIGATION_DPAD
        val resourceId = requireActivity().resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val height = if (isGesture || resourceId <= 0) 1
        else requireActivity().resources.getDimensionPixelSize(resourceId)
        navigationBar.setPadding(0, 0, 0, if (height == 0) 1 else height)

        // Initialize BottomSheetBehavior
        val bottomSheetBehavior = BottomSheetBehavior.from(binding!!.sheet.bottomSheet)

        try {
            // Posting delays the read until after layout, when the sheet root has a measured
            // height to use as the peek height.
            binding!!.contentContainer.post {
                bottomSheetBehavior.peekHeight = binding!!.sheet.root.height
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)

        // For example, a 2000-pixel-tall display gives a maxHeight of 1900.
        bottomSheetBehavior.maxHeight = (0.95*metrics.heightPixels).roundToInt()
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.setBottomSheetCallback(SheetStateCallback())

        // The 250 ms delay runs on the main thread, and context?.let skips the work if the
        // fragment has been detached by then.
        Handler(Looper.getMainLooper()).postDelayed( { context?.let { startAutostartScheduler(it) } }, 250)
        val lastAutostart = context?.let { PreferenceUtils.getLong(it, "AUTOSTART") } ?: 0L
        val now = Calendar.getInstance()
        val currentDay = now.get(Calendar.DAY_OF_YEAR)
        val currentYear = now.get(Calendar.YEAR)

        val lastAutostartCal = Calendar.getInstance().apply { timeInMillis = lastAutostart }
        val lastAutostartDay = lastAutostartCal.get(Calendar.DAY_OF_YEAR)
        val lastAutostartYear = lastAutostartCal.get(Calendar.YEAR)

        // This compares day-of-year only within one year, so a change of year is tested
        // separately. Example: last run on day 40 and today day 41 gives 1, so the check runs. A
        // fallback of 0L maps to 1970, so the year differs and the check also runs.
        val diffDays = currentDay - lastAutostartDay
        val differentYear = currentYear != lastAutostartYear
        if (diffDays >= 1 || differentYear) {
            AutostartChecker(requireContext(), 18).check(AdapterListener(this))
        }

        binding!!.scanButton.setOnClickListener {
            val unprocessedProblems = getUnprocessedProblems().toMutableList()
            // The scan button does nothing when no problems remain, and it opens the fill screen
            // only when the activity allows it.
            if (unprocessedProblems.isEmpty()) return@setOnClickListener
            if ((requireActivity() as MainActivity).freeToOpenFill) (requireActivity() as MainActivity).openFillScreen()
        }

        binding!!.sheet.header.setOnClickListener(ClickListener(this, 2))

        var numbers = 0

        // Sums the stored counts over every CardType, including JUNK and SPEED_TEST, which the
        // card list leaves out. Missing keys add 0.
        CardType.entries.toList().forEach {
            numbers += requireContext().getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)
                .getInt(it.toString(), 0)
        }

        binding!!.sheet.problemsText.visibility = if (numbers==0) View.GONE else View.VISIBLE
        binding!!.sheet.problemsView.visibility = if (numbers==0) View.GONE else View.VISIBLE
        binding!!.sheet.problemsText.text = "$numbers Problems Found"

        (activity as MainActivity).refreshProblems()

    }

    // Picks a random stored problem; a junk-clean suggestion is added when the last clean was not today.
    private fun getRandomIssue(context: Context): Pair<CardType, Int>? {
        val issues = PreferenceUtils.getStringList(context, "UNPROCESSED_PROBLEMS")
            .mapNotNull { key ->
                Log.w("TAG", "getRandomIssue: $key")
                // CardType.valueOf throws for names that match no entry, and runCatching drops
                // those keys instead of failing.
                runCatching {
                    CardType.valueOf(key) to context.getSharedPreferences("alpha_settings", Context.MODE_PRIVATE)
                        .getInt(key, 0)
                }.getOrNull()
            }
            .distinctBy { it.first }
            .toMutableList()

        val lastJunkClean = PreferenceUtils.getLong(context, "LAST_JUNK_CLEAN")
        val now = Calendar.getInstance()
        val currentDay = now.get(Calendar.DAY_OF_YEAR)
        val currentYear = now.get(Calendar.YEAR)
        val lastJunkCleanCal = Calendar.getInstance().apply { timeInMillis = lastJunkClean }
        val lastJunkCleanDay = lastJunkCleanCal.get(Calendar.DAY_OF_YEAR)
        val lastJunkCleanYear = lastJunkCleanCal.get(Calendar.YEAR)
        if (currentDay - lastJunkCleanDay >= 1 || currentYear != lastJunkCleanYear) {
            // The range is inclusive, so the JUNK count is 2, 3 or 4.
            issues.add(CardType.JUNK to (2..4).random())
        }

        // Returns null when no issues were found.
        return issues.shuffled().randomOrNull()
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ProblemsAdapter
}
