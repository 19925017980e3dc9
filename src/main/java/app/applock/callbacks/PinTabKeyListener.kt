/*
 * Maps each button's mode to one action on a PinTab. Modes 0, 5–10, 1, 2 and any other value send
 * "0", "1"–"6", "8", "9" and "7" to c; mode 3 drops the last character of d, and mode 4 calls
 * PinTab.a.
 */
package app.applock.callbacks

import android.view.HapticFeedbackConstants
import android.view.View
import com.simplemobiletools.commons.views.PinTab

class PinTabKeyListener(val tab: PinTab, val mode: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> tab.c("0")
            1 -> tab.c("8")
            2 -> tab.c("9")
            3 -> {
                if (tab.d.isNotEmpty()) {
                    tab.d = tab.d.substring(0, tab.d.length - 1)
                    tab.d()
                }
                // Haptic feedback fires even when d was already empty, and it ignores the global
                // setting.
                tab.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
            4 -> {
                PinTab.a(tab)
            }
            5 -> tab.c("1")
            6 -> tab.c("2")
            7 -> tab.c("3")
            8 -> tab.c("4")
            9 -> tab.c("5")
            10 -> tab.c("6")
            else -> tab.c("7")
        }
    }
}
