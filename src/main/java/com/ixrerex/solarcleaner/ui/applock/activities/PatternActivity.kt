/*
 * Screen where the user draws a lock pattern and confirms it, then saves it in preferences under
 * the "Lock" group. onCreate lays the window out edge to edge, pads the content clear of the
 * status and navigation bars, and attaches a PatternCheckHandler to the lock view. The step field
 * tracks which press of ok comes next. The saved value is whatever string the pattern field holds
 * at the second press.
 */
package com.ixrerex.solarcleaner.ui.applock.activities

import app.applock.callbacks.PatternCheckHandler
import insets.EdgeToEdgeUtils as PaintCache
import app.databinding.BasePatternLockBinding
import app.animation.PrefsStore

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.ixrerex.solarcleaner.R

class PatternActivity : AppCompatActivity() {
    lateinit var binding: BasePatternLockBinding
    var step = 1
    var pattern = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced on every version except Android 8.0.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pattern)
        // Side padding is 24dp converted with the system density, for example 24 × 2.0 = 48 px on
        // a density-2 screen, and top padding equals the status bar height.
        binding.root.setPadding(
            (24 * Resources.getSystem().displayMetrics.density).toInt(),
            PaintCache.getStatusBarHeight(this),
            (24 * Resources.getSystem().displayMetrics.density).toInt(),
            0
        )
        // This call keeps the padding set just before it and only adds bottom padding for the
        // navigation bar, so it must run after the first call.
        binding.getRoot().setPadding(
            binding.root.paddingLeft, binding.root.paddingTop,
            binding.root.paddingRight, PaintCache.getNavigationBarHeight(this)
        )
        PaintCache.enableEdgeToEdge(this)

        binding.patternLockView.setTactileFeedbackEnabled(false)
        binding.patternLockView.setInStealthMode(false)
        val patternCheckHandler =
            PatternCheckHandler(this, 2)
        binding.patternLockView.patternListeners.add(patternCheckHandler)
    }

    fun ok(view: View) {
        // First press asks to draw the pattern again, second press saves it
        when (step) {
            1 -> {
                step = 2
                binding.patternTitle.setText(getString(R.string.reenter))
                // The lock view is cleared so that the confirming draw starts from an empty grid.
                binding.patternLockView.clearPattern()
                binding.actionButton.visibility = View.GONE
            }

            2 -> {
                // PinActivity writes "pin" to the same type entry, so whichever screen saved last
                // decides the stored type.
                PrefsStore.putValue("type", "Lock", "pattern")
                PrefsStore.putValue("pattern", "Lock", pattern)
                finishAfterTransition()
            }
        }
    }
}
