/*
 * Builds an onboarding screen that shows intro texts in a list and circles five icons around a
 * centre point. onCreateView inflates the binding and pads it clear of the system bars.
 * onViewCreated then fills the list, spreads the icons evenly on a circle and gives each one a
 * looping animator, which is kept in a shared list. A timer is rebuilt on each resume and
 * cancelled on pause. The finished state shows the start button and dims the list.
 */
package com.ixrerex.solarcleaner.ui.intro

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import animation.AnimationUpdater
import bindings.IntroTypeABinding
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.MainViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import listeners.ClickHandler
import ads.listeners.FunctionObserver as LiveDataObserver
import onboarding.IntroAdapter
import onboarding.IntroBaseFragment
import onboarding.IntroStartRunnable
import onboarding.IntroStateCallback
import onboarding.IntroTimer
import insets.enableEdgeToEdge
import insets.getNavigationBarHeight
import insets.getStatusBarHeight

class IntroTypeAFragment : IntroBaseFragment() {

    /**
     * Assigned in onCreateView, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: IntroTypeABinding

    var timer: IntroTimer? = null
    var startIndex = 0
    var currentIndex = 0
    lateinit var adapter: IntroAdapter
    var isStarted = false

    val mainViewModel by activityViewModels<MainViewModel>()
    val introViewModel by viewModels<IntroViewModel>()

    /**
     * Cancels the timer, then shows the start button and sets the list to 0.25 alpha only once the
     * intro is finished; otherwise the button is hidden and the list stays at full alpha.
     */
    fun applyIntroState() {
        timer?.cancel()

        binding.startButton.isVisible = introViewModel.isFinished
        binding.textList.alpha = if (introViewModel.isFinished) 0.25f else 1f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = IntroTypeABinding.inflate(inflater, container, false).apply {
        // Stored here because onViewCreated runs afterwards and reads the binding.
        binding = this
        lifecycleOwner = viewLifecycleOwner

        requireActivity().enableEdgeToEdge()
        // With edge-to-edge content drawn under the system bars, top padding equals the status bar
        // height and bottom padding the navigation bar height.
        root.setPadding(
            0,
            requireActivity().getStatusBarHeight(),
            0,
            requireActivity().getNavigationBarHeight()
        )
    }.root

    override fun onDestroyView() {
        // Update listeners are removed so no callback touches the destroyed views. The list is
        // cleared because each onViewCreated adds five more animators.
        animators.forEach { it.removeAllUpdateListeners(); it.cancel() }
        animators.clear()
        super.onDestroyView()
    }

    val handler = Handler(Looper.getMainLooper())

    override fun onPause() {
        // Drops every pending message posted through this handler field only.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        timer?.cancel()
        // The old timer is cancelled first so that at most one runs. The new timer starts only
        // when isPaused is exactly false, so a null value leaves it idle.
        timer = IntroTimer(this, 1).apply {
            if (mainViewModel.isPaused.value == false) start()
        }

        // Re-applying the finished state also cancels the timer created just above.
        if (introViewModel.isFinished) {
            applyIntroState()
        }
    }

    /**
     * Starts at 150 dp in pixels, for example 300f at density 2. onViewCreated overwrites it.
     */
    var radius = (150 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
    val animationDuration = 8000L
    val animators = ArrayList<ValueAnimator>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = resources.getStringArray(R.array.intro_texts).toList()
        adapter = IntroAdapter(list, startIndex)
        binding.textList.adapter = adapter

        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        // For example, a width of 1080 px gives a radius of 270f.
        radius = screenWidth * 0.25f

        val views = listOf(
            binding.orbitIcon1,
            binding.orbitIcon2,
            binding.orbitIcon3,
            binding.orbitIcon4,
            binding.orbitIcon5
        )

        // Spread the icons evenly on a circle and give each its own looping animator
        views.forEachIndexed { index, view ->
            val startAngle = (2 * PI / views.size).toFloat() * index
            // With five icons the step is 72°. Index 2 sits at 144°, so x ≈ 270·cos 144° ≈ −218
            // and y ≈ 159.
            view.translationX = radius * cos(startAngle.toDouble()).toFloat()
            view.translationY = radius * sin(startAngle.toDouble()).toFloat()

            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            val startAngleRad = (2 * PI / views.size).toFloat() * index

            // A separate flag per icon, so icons never share it.
            val updateFlag = Ref.BooleanRef()

            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = animationDuration
                startDelay = 100
                // Each cycle runs from 0 to 1 linearly over 8000 ms and repeats forever after a
                // 100 ms delay.
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener(
                    AnimationUpdater(startAngleRad, this@IntroTypeAFragment, view, updateFlag, 2)
                )
                // Held so onDestroyView can cancel it.
                animators.add(this)
            }
        }

        binding.startButton.setOnClickListener(ClickHandler(this, 26))

        // Both observers are bound to viewLifecycleOwner and detach when the view is destroyed.
        mainViewModel.isPaused.observe(viewLifecycleOwner, LiveDataObserver(IntroStateCallback(this, 0), 18))

        mainViewModel.introStatus.observe(viewLifecycleOwner, LiveDataObserver(IntroStateCallback(this, 1), 18))

        val display = context?.resources?.displayMetrics

        Log.w("TAG", "isLowResolution: ${display?.densityDpi}")

        // The delayed start is only scheduled on screens of at least 640 dpi
        if ((display?.densityDpi ?: 0) >= 640) {
            // This handler is a fresh one, separate from the field cleared in onPause. A null
            // context yields 0 dpi and skips the post.
            Handler(Looper.getMainLooper()).postDelayed(IntroStartRunnable(this, 0), 100L)
        }
    }
}
