package app.applock.callbacks

import com.andrognito.patternlockview.PatternLockView
import com.ixrerex.solarcleaner.R
import com.simplemobiletools.commons.views.MyTextView
import com.simplemobiletools.commons.views.PatternTab

class PatternTabTask(val tab: PatternTab, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The hash listener is null at this point, so this step always throws.
                tab.hashListener
                throw NullPointerException()
            }
            else -> {
                (tab.a(R.id.pattern_lock_view) as PatternLockView).clearPattern()
                // Mode 1 clears the drawn pattern; with tab.c empty it also drops the first entry,
                // so setup starts over.
                if (tab.c.isEmpty()) {
                    tab.b = ""
                    (tab.a(R.id.pin_lock_message) as MyTextView).setText(R.string.pattern)
                }
            }
        }
    }
}
