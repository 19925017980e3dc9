/*
 * Runs the delayed follow-up after a mode-0 draw in PatternCheckHandler. Mode 0 passes b to
 * hashListener with type 0. Any other mode clears the drawn pattern; only when c is empty does it
 * also empty b and restore the message.
 */
package app.applock.callbacks

import com.andrognito.patternlockview.PatternLockView
import com.ixrerex.solarcleaner.R
import com.simplemobiletools.commons.views.MyTextView
import com.simplemobiletools.commons.views.PatternTab

class PatternTabTask(val tab: PatternTab, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Hands the confirmed pattern's hash to the dialog's listener as a pattern (type 0).
                tab.hashListener.receivedHash(tab.b, 0)
            }
            else -> {
                (tab.a(R.id.pattern_lock_view) as PatternLockView).clearPattern()
                if (tab.c.isEmpty()) {
                    tab.b = ""
                    (tab.a(R.id.pin_lock_message) as MyTextView).setText(R.string.pattern)
                }
            }
        }
    }
}
