/*
 * Sets up an intro screen where five images sit on a circle around the centre. Each image gets its
 * own endless six-second linear ValueAnimator, and that animator's frames go to an
 * IntroOrbitUpdateListener. All the animators are kept in one list, which onDestroyView cancels
 * and empties so that a recreated view builds a fresh set. onResume replaces any running
 * SplashCountDownTimer with a new one and posts work on the shared main-thread handler, while
 * onPause clears that handler's queue and cancels the timer. resetUi switches the screen to its
 * ready state when introViewModel reports isReady.
 */
package com.ixrerex.solarcleaner.ui.intro

import com.ixrerex.solarcleaner.R
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.BaseFragment
import base.FragmentCallback
import base.IntroOrbitUpdateListener
import base.NotificationHost
import app.applock.callbacks.TaskRunner
import app.applock.callbacks.ViewClickListener
import com.ixrerex.solarcleaner.ui.MainViewModel
import app.databinding.ScanBindingBase
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin
import ads.listeners.FunctionObserver
import insets.EdgeToEdgeUtils as PaintCache
import app.splash.SplashCountDownTimer

class IntroFragment : BaseFragment() {
    lateinit var binding: ScanBindingBase

    val mainViewModel by activityViewModels<MainViewModel>()
    val introViewModel by viewModels<IntroViewModel>()
    val handler = Handler(Looper.getMainLooper())
    /**
     * Starts as 150 dp converted to pixels with the system density, but onViewCreated overwrites
     * it with a quarter of the window width before any image is placed.
     */
    var radius = (150 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
    val animationDuration = 6_000L
    val animators = arrayListOf<ValueAnimator>()

    var lastIndex = 0
    var frameCount = 0

    var countDownTimer: SplashCountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScanBindingBase.inflate(inflater, container, false)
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
        animators.forEach { it.removeAllUpdateListeners(); it.cancel() }
        animators.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Calculate Radius
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For a display 1080 px wide this gives 270 px from the centre to each image.
        radius = displayMetrics.widthPixels * 0.25f

        // 2. Prepare Images
        val images = listOf(
            binding.orbitImage1,
            binding.orbitImage2,
            binding.orbitImage3,
            binding.orbitImage4,
            binding.orbitImage5,
        )
        val shuffledImages = images.toMutableList()
        // Shuffling changes which image lands in which slot each time the view is created, and the
        // index below runs over the shuffled order.
        shuffledImages.shuffle()

        // 3. Initialize Animators
        shuffledImages.forEachIndexed { index, imageView ->

            // Start position (spread evenly)
            val startAngle = (2 * Math.PI / images.size).toFloat() * index
            // Angles step by 2π/5, so with radius 270 index 0 sits at (270, 0) and index 1 sits at
            // 72°, about (83, 257).
            imageView.translationX = (radius * cos(startAngle)).toFloat()
            imageView.translationY = (radius * sin(startAngle)).toFloat()

            // We capture the specific start angle for this image
            val initialAngle = (2 * Math.PI / images.size).toFloat() * index
            // Each image gets its own holder, shared only with its own listener, so the images
            // keep independent state from frame to frame.
            val lastValue = Ref.FloatRef()

            // Runs from 0 to 1 over 6000 ms after a 100 ms delay and repeats forever, and
            // LinearInterpolator keeps each step uniform.
            val imageAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = animationDuration
                startDelay = 100L
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()

                addUpdateListener(
                    IntroOrbitUpdateListener(
                        initialAngle,
                        this@IntroFragment,
                        imageView,
                        lastValue,
                        0
                    )
                )
            }
            // Kept so that onDestroyView can reach every animator to strip its listeners and
            // cancel it.
            animators.add(imageAnimator)
        }

        binding.container.setOnClickListener(ViewClickListener(this, 6))

        mainViewModel.isRewardReady.observe(
            viewLifecycleOwner,
            FunctionObserver(FragmentCallback(this, 0), 1)
        )

        // Posted on a new Handler rather than the field, so the removeCallbacksAndMessages call in
        // onPause does not remove it.
        Handler(Looper.getMainLooper()).postDelayed(
            NotificationHost(this, 0),
            100
        )
    }

    override fun onResume() {
        super.onResume()
        // Cancelling first keeps at most one timer alive when onResume runs again.
        countDownTimer?.cancel()
        countDownTimer = SplashCountDownTimer(this).apply { start() }
        // When the view model is already ready, resetUi cancels the timer that was just started.
        if (introViewModel.isReady) resetUi()

        handler.post(TaskRunner(this, 9))
    }

    override fun onPause() {
        // The null token removes every pending callback and message on this handler, including the
        // task posted in onResume.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
        countDownTimer?.cancel()
    }

    fun resetUi() {
        countDownTimer?.cancel()
        // Reads isReady again, so calling resetUi before the model is ready hides the container.
        binding.container.visibility = if (introViewModel.isReady) View.VISIBLE else View.GONE
        binding.messageText.text = getString(R.string.intro_ready_message)
        binding.processText.visibility = View.GONE
        binding.circularProgressIndicator.visibility = View.GONE
    }
}
