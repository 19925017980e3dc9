/*
 * Shows an animated progress screen while the shared view model scans or cleans one section, then
 * navigates to that section's result screen. onCreateView reads the section and mode from the
 * arguments, resets some LiveData and starts the view-model work. onViewCreated builds a countdown
 * timer, eight orbiting icon animators and the section's texts. onResume starts the timer and the
 * entrance and counter animations, and onPause cancels the timer. The timer opens the result
 * screen once, about four seconds after it starts.
 */
package com.ixrerex.solarcleaner.ui.progress

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel
import app.databinding.ImageGridBindingBase
import insets.EdgeToEdgeUtils as PaintHolder
import kotlin.math.cos
import kotlin.math.sin
import livedata.notifyLiveData as reset
import progressscreen.BaseFragment
import app.model.LockTarget

class ProgressFragment : BaseFragment() {

    var binding: ImageGridBindingBase? = null
    val viewModel: MainViewModel by activityViewModels()
    /**
     * Stays JUNK when the argument is missing or cannot be parsed.
     */
    var section = LockTarget.JUNK
    var processClean = false
    /**
     * Starting value of 150 dp in pixels; onViewCreated replaces it with 40 % of the screen width
     * before any icon is placed.
     */
    var radius: Float = (150 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
    var countDownTimer: CountDownTimer? = null

    /**
     * Also the length of one full orbit of the icons, so one orbit takes 6 s.
     */
    val durationMs = 6000L
    val tickMs = 1000L
    var paused = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ImageGridBindingBase.inflate(inflater, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
        PaintHolder.enableEdgeToEdge(requireActivity())
        binding!!.root.apply {
            (this as ConstraintLayout).clipToPadding = false
            this.setPadding(
                0,
                PaintHolder.getStatusBarHeight(requireActivity()), // top inset
                0,
                PaintHolder.getNavigationBarHeight(requireActivity()) // bottom inset
            )
        }
        // valueOf throws IllegalArgumentException for an unknown name, and the catch then leaves
        // section as JUNK and processClean as false, since that line is never reached.
        try {
            val args = arguments
            val sectionStr = args?.getString("app_section", "JUNK") ?: "JUNK"
            section = LockTarget.valueOf(sectionStr)
            processClean = args?.getBoolean("process_clean", false) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // reset is only called when scanning, never when cleaning.
        if (section == LockTarget.DUPLICATE_PHOTO && !processClean) {
            viewModel.errorLoading.reset()
        }
        if (section == LockTarget.JUNK && !processClean)
            viewModel.interstitialLiveData.reset()
        // The scan or clean of the section runs while this screen shows.
        when (section) {
            // Sections other than JUNK and DUPLICATE_PHOTO start no work here; they only animate
            // and navigate.
            LockTarget.JUNK -> if (processClean) viewModel.cleanSelectedJunk() else viewModel.scanJunk()
            LockTarget.DUPLICATE_PHOTO -> if (processClean) viewModel.cleanSelectedPhotos() else viewModel.scanPhotos()
            else -> {}
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cancelling first stops the update listeners from moving icons of a view that is being
        // destroyed; clearing keeps a recreated view from restarting stale animators.
        animators.forEach { it.cancel() }
        animators.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // CountDownTimer.start restarts from the full duration, so a pause and resume gives the
        // user another 6 s before navigation.
        countDownTimer?.start()
        animateIn()
        startCounterAnimation()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured by the timer object, so navigation runs at most once for that timer even after
        // a pause and restart.
        var navigated = false
        val countDownTimer = object : CountDownTimer(durationMs, tickMs) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks arrive near 6000, 5000, 4000, 3000 and 2000 ms remaining, so the first one
                // at or below 2000 fires about 4 s in.
                if (millisUntilFinished <= 2000 && !navigated) {
                    navigated = true
                    navigateToResult()
                }
            }

            // Empty because navigation already happens in onTick.
            override fun onFinish() {

            }
        }
        this.countDownTimer = countDownTimer
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        // On a 1080 px wide screen the radius is 432 px.
        radius = screenWidth * 0.4f
        val jobs = listOf(
            binding!!.icon1,
            binding!!.icon2,
            binding!!.icon3,
            binding!!.icon4,
            binding!!.icon5,
            binding!!.icon6,
            binding!!.icon7,
            binding!!.icon8,
        )
        // The icons are shuffled, so each launch gives them different starting slots. Slot i
        // starts at i × 45°, since 2π/8 is 45°.
        val jobs1 = jobs.shuffled()
        jobs1.forEachIndexed { index, view ->

            val angleRad = (2 * Math.PI / jobs.size).toFloat() * index

            // The icons are placed at their start positions before the delayed start, so nothing
            // jumps when the animators begin.
            view.translationX = radius * cos(angleRad)
            view.translationY = radius * sin(angleRad)
            val angleOffset = angleRad // starting angle in radians for this view
            var angle = 0f
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = durationMs
                startDelay = 100
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    // rotate the view around the center, one full turn per cycle
                    angle = angleOffset + animation.animatedFraction * (2 * Math.PI).toFloat()
                    view.translationX = radius * cos(angle)
                    view.translationY = radius * sin(angle)
                }
            }
            animators.add(
                animator
            )

        }
        val handler = Handler(Looper.getMainLooper())


        // Starting is posted 100 ms later on the main thread, and each animator adds its own 100
        // ms startDelay.
        handler.postDelayed(
            {
                animators.forEach { it.start() }
            }, 100
        )
        // Duplicate photos use the same texts for scan and clean; UNLOCK_APP, WIFI and other
        // sections keep the layout's own text.
        when (section) {
            LockTarget.BATTERY -> {
                if (processClean) {
                    binding!!.titleText.text = getString(R.string.progress_battery_clean_title)
                    binding!!.descriptionText.text = getString(R.string.progress_battery_clean_description)
                } else {
                    binding!!.titleText.text = getString(R.string.progress_battery_scan_title)
                    binding!!.descriptionText.text = getString(R.string.progress_battery_scan_description)
                }
            }

            LockTarget.JUNK -> {
                if (processClean) {
                    binding!!.titleText.text = getString(R.string.progress_junk_clean_title)
                    binding!!.descriptionText.text = getString(R.string.progress_junk_clean_description)
                } else {
                    binding!!.titleText.text = getString(R.string.progress_junk_scan_title)
                    binding!!.descriptionText.text = getString(R.string.progress_junk_scan_description)
                }
            }

            LockTarget.DUPLICATE_PHOTO -> {
                binding!!.titleText.text = getString(R.string.progress_duplicates_title)
                binding!!.descriptionText.text = getString(R.string.progress_duplicates_description)
            }

            LockTarget.UNLOCK_APP -> {
            }

            LockTarget.WIFI -> {
            }

            else -> {}
        }


    }

    /**
     * Initialised when the fragment is constructed, so it exists before onViewCreated fills it,
     * even though it is declared below.
     */
    val animators = ArrayList<ValueAnimator>()

    var progressValue = 0
    var progressMax = 0


    fun startCounterAnimation() {
        // progressValue goes from 0 to 100 over 400 ms, and it starts again on every resume.
        val animator = ValueAnimator.ofInt(0, 100).apply {
            duration = 400
            addUpdateListener {
                progressValue = it.animatedValue as Int
            }
        }
        animator.start()
    }


    fun navigateToResult() {
        val destination = findNavController().currentDestination
        // only navigate while the progress screen is still shown
        if (destination?.id == R.id.progressFragment) {
            when (this@ProgressFragment.section) {
                LockTarget.UNLOCK_APP -> {
                    findNavController().navigate(R.id.battery_main)
                }
                LockTarget.BATTERY -> {
                    if (processClean) findNavController().navigate(R.id.battery_clean_result)
                    else findNavController().navigate(R.id.battery_scan_result)
                }
                LockTarget.JUNK -> {
                    if (processClean) findNavController().navigate(R.id.junk_clean_result)
                    else findNavController().navigate(R.id.junk_scan_result)
                }
                LockTarget.DUPLICATE_PHOTO -> {
                    if (processClean) findNavController().navigate(R.id.duplicatePhotosCleanSuccessFragment)
                    else findNavController().navigate(R.id.duplicate_photos_result)
                }

                LockTarget.WIFI -> {
                    findNavController().navigate(R.id.cpu)
                }

                LockTarget.MEMORY -> {
                    findNavController().navigate(R.id.memoryFragment)
                }

                else -> {}
            }
        }
    }


    fun animateIn() {
        // The local copy is null-checked once for the start of the animation. The end action
        // rereads the field, because the view may be destroyed before the animation ends.
        val binding = binding
        binding?.let {
            it.contentLayout.alpha = 0f
            // The content starts invisible, 250 px lower, and slides up while fading in over 300
            // ms after a 100 ms delay.
            it.contentLayout.translationY = 250f
            it.contentLayout.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300)
                .setStartDelay(100)
                .withEndAction { this.binding?.contentLayout?.alpha = 1f }
                .start()
        }
    }
}
