/*
 * Reacts to pattern-lock events for one of three owners, chosen by mode: mode 0 expects a
 * PatternTab, mode 1 a LockScreen, and any other value a PatternActivity. Mode 0 hashes the drawn
 * dots with SHA-1 and compares the result across two draws with the tab's b. Modes 1 and up write
 * each dot as its grid index instead. Mode 1 checks that string against the stored "pattern"
 * preference. Any other mode drives a two-step draw-and-confirm flow. Delayed follow-ups for mode
 * 0 are posted as PatternTabTask runnables.
 */
package app.applock.callbacks

import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import com.ixrerex.solarcleaner.R
import com.ixrerex.solarcleaner.ui.applock.activities.LockScreen
import com.ixrerex.solarcleaner.ui.applock.activities.PatternActivity
import com.simplemobiletools.commons.views.MyTextView
import com.simplemobiletools.commons.views.PatternTab
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.Locale
import app.animation.PrefsStore

/**
 * owner must be of the type its mode expects; any other pairing fails at the cast with a
 * ClassCastException.
 */
class PatternCheckHandler(val owner: KeyEvent.Callback, val mode: Int) : PatternLockViewListener {

    override fun onCleared() {}

    override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>?) {}

    override fun onComplete(input: MutableList<PatternLockView.Dot>?) {
        // Only the mode 0 branch produces a value for pass; the other branches return, so the code
        // after this when runs for mode 0 alone.
        val pass = when (mode) {
            0 -> {
                val tab = owner as PatternTab
                val view = tab.a(R.id.pattern_lock_view) as PatternLockView
                var patternInput: String? = null

                // SHA-1 hex digest of the drawn pattern
                try {
                    val digest = MessageDigest.getInstance("SHA-1")
                    digest.update(PatternLockUtils.patternToString(view, input).toByteArray(Charsets.UTF_8))
                    val bytes = digest.digest()
                    // Signum 1 makes the digest read as a non-negative number, so the hex text
                    // never gets a minus sign.
                    val integer = BigInteger(1, bytes)
                    // SHA-1 gives 20 bytes, so the format string becomes "%040x", which zero-pads
                    // to 40 hex digits and keeps the full length when the digest starts with zero
                    // bytes.
                    patternInput = String.format(null as Locale?, "%0" + bytes.size * 2 + "x", integer).lowercase()
                } catch (e: NoSuchAlgorithmException) {
                } catch (e: UnsupportedEncodingException) {
                }

                patternInput!!
            }

            1 -> {
                val lockScreen = owner as LockScreen
                val lockTab = lockScreen.binding.patternLockView
                var patternInput = ""
                // Each dot is written as its 1-based index in the grid
                if (input != null) {
                    val ret = StringBuilder()
                    for (dot in input) {
                        // In a 3-dot grid, the dot at row 1 and column 2 is written as 1*3+2+1 = 6.
                        ret.append(dot.row * lockTab.dotCount + dot.column + 1)
                    }
                    patternInput = ret.toString()
                }
                val currPassword = PrefsStore.getLockString("pattern")
                // The stored value counts only if it is 2 to 9 digits; otherwise savedPattern is
                // null, which never equals the drawn string, so no draw can unlock.
                val savedPattern = if (currPassword.length in 2..9 && TextUtils.isDigitsOnly(currPassword)) currPassword else null
                if (savedPattern == patternInput) {
                    lockScreen.unlock()
                } else if (patternInput.length > 1)
                    // A single dot is ignored instead of being reported as a wrong pattern.
                    lockScreen.showWrongPattern()
                return
            }

            else -> {
                val patternActivity = owner as PatternActivity
                val lockTab = patternActivity.binding.patternLockView
                var patternInput = ""
                if (input != null) {
                    val ret = StringBuilder()
                    for (dot in input) {
                        ret.append(dot.row * lockTab.dotCount + dot.column + 1)
                    }
                    patternInput = ret.toString()
                }
                // step 1 is the first draw and 2 the confirmation; a mismatch returns to step 1
                // with the stored pattern cleared.
                when (patternActivity.step) {
                    1 -> {
                        // The first draw must be 2 to 9 characters, all digits. If it is, it is
                        // kept in pattern and the Next button is shown; otherwise only the title
                        // changes and nothing is stored.
                        if (patternInput.length in 2..9 && TextUtils.isDigitsOnly(patternInput)) {
                            patternActivity.pattern = patternInput
                            patternActivity.binding.actionButton.text = "Next"
                            patternActivity.binding.actionButton.visibility = View.VISIBLE
                        } else
                            patternActivity.binding.patternTitle.text = patternActivity.getString(R.string.pattern_invalid_length)
                    }

                    2 -> {
                        // A match with the step 1 string only shows the OK button; step is not
                        // changed here.
                        if (patternInput == patternActivity.pattern) {
                            patternActivity.binding.actionButton.text = "OK"
                            patternActivity.binding.actionButton.visibility = View.VISIBLE
                        } else {
                            patternActivity.step = 1
                            patternActivity.pattern = ""
                            patternActivity.binding.patternTitle.text = patternActivity.getString(R.string.patterns_do_not_match)
                        }
                    }
                }
                return
            }
        }

            val tab = owner as PatternTab
            // On the first draw b is empty, so the digest is stored and the view is cleared for a
            // repeat; the next draw is compared against it.
            if (tab.b.isEmpty()) {
                tab.b = pass
                (tab.a(R.id.pattern_lock_view) as PatternLockView).clearPattern()
                (tab.a(R.id.pin_lock_message) as MyTextView).setText(R.string.repeat_pattern)
            } else {
                if (tab.b == pass) {
                    (tab.a(R.id.pattern_lock_view) as PatternLockView).setViewMode(0)
                    // A match sets view mode 0, and 300 ms later PatternTabTask mode 0 runs. A
                    // mismatch sets view mode 2 and shows a toast, and 1000 ms later
                    // PatternTabTask mode 1 runs. Both are posted on a Handler bound to the
                    // calling thread's looper.
                    Handler().postDelayed(PatternTabTask(tab, 0), 300L)
                } else {
                    (tab.a(R.id.pattern_lock_view) as PatternLockView).setViewMode(2)
                    Toast.makeText(tab.context, R.string.wrong_pattern, Toast.LENGTH_SHORT).show()
                    Handler().postDelayed(PatternTabTask(tab, 1), 1000L)
                }
            }
    }

    /**
     * Modes 0 and 1 do nothing when a draw starts. Other modes hide the action button and set the
     * title to the current step's hint; any step other than 1 or 2 gets the generic prompt.
     */
    override fun onStarted() {
        when (mode) {
            0, 1 -> {
            }

            else -> {
                val patternActivity = owner as PatternActivity
                patternActivity.binding.actionButton.visibility = View.GONE
                patternActivity.binding.patternTitle.setText(
                    when (patternActivity.step){
                        1 -> patternActivity.getString(R.string.show_pattern_length_hint)
                        2 -> patternActivity.getString(R.string.pattern_confirm_hint)
                        else -> patternActivity.getString(R.string.draw_a_pattern)
                    }
                )
            }
        }
    }
}
