/*
 * Screen where the user types a PIN twice and saves it in preferences under the "Lock" group.
 * onCreate pads the layout clear of the system bars and attaches a PinTextWatcher to each input.
 * updateSubmitButton shows the submit button only when the entry is acceptable. ok then stores
 * type "pin" and the first field's text and closes the screen.
 */
package com.ixrerex.solarcleaner.ui.applock.activities

import insets.EdgeToEdgeUtils as PaintCache
import app.databinding.InputFormBinding
import applock.pin.PinTextWatcher
import app.animation.PrefsStore

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.ixrerex.solarcleaner.R

class PinActivity : AppCompatActivity() {

    lateinit var binding: InputFormBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin)
        // The form gets 24dp side padding and a status-bar top inset, while the root only gets a
        // navigation-bar bottom inset, so the two insets are applied to different views.
        binding.formContainer.setPadding(
            (24 * Resources.getSystem().displayMetrics.density).toInt(),
            PaintCache.getStatusBarHeight(this),
            (24 * Resources.getSystem().displayMetrics.density).toInt(),
            0
        )
        binding.root.setPadding(
            0, 0,
            0, PaintCache.getNavigationBarHeight(this)
        )
        PaintCache.enableEdgeToEdge(this)
        val watcher = PinTextWatcher(this, 0)
        binding.nameInput.addTextChangedListener(watcher)
        val watcher2 = PinTextWatcher(this, 1)
        binding.emailInput.addTextChangedListener(watcher2)
    }

    fun ok(view: View) {
        PrefsStore.putValue("type", "Lock", "pin")
        // Only nameInput is saved; emailInput takes part only in the match check.
        val pin = binding.nameInput.text.toString()
        PrefsStore.putValue("pin", "Lock", pin)
        finishAfterTransition()
    }

    companion object {
        // Shows the submit button only for a 4 to 12 digit PIN that matches its confirmation
        @JvmStatic
        fun updateSubmitButton(activity: PinActivity) {
            val nString = activity.binding.nameInput.text.toString()
            val eString = activity.binding.emailInput.text.toString()
            // The nested ifs form a length range of 4 to 12. For "1234" typed in both fields, the
            // length passes, the strings match and all are digits, so the button shows. "1234"
            // against "1243" fails the match, and "123" fails the length; both fall through to the
            // hiding step.
            if (nString.length >= 4) if (nString.length < 13) {
                var itMatches = true
                if (eString != nString) {
                    itMatches = false
                }
                // The digits check runs only after the length and match checks pass, so a matching
                // non-digit entry of valid length is still rejected.
                if (itMatches) if (TextUtils.isDigitsOnly(nString)) {
                    activity.binding.submitButton.setEnabled(true)
                    activity.binding.submitButton.setVisibility(View.VISIBLE)
                    return
                }
            }
            // Every failing path reaches these lines, which disable and hide the button so ok
            // cannot be pressed while the entry is invalid.
            activity.binding.submitButton.setEnabled(false)
            activity.binding.submitButton.setVisibility(View.GONE)
        }
    }
}
