/*
 * Clears one MainActivity flag when run. Kind 1 clears isNavigating, while kind 0 and any other
 * value clear backPressedOnce.
 */
package ads.listeners

import com.ixrerex.solarcleaner.ui.MainActivity

class FlagResetRunnable(
    val activity: MainActivity,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                activity.backPressedOnce = false
            }
            1 -> {
                activity.isNavigating = false
            }
            else -> {
                activity.backPressedOnce = false
            }
        }
    }
}
