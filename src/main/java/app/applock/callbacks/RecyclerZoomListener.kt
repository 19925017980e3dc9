/*
 * Watches pinch gestures on the owner's MyRecyclerView and stores the scale factor in t when it
 * differs enough from t while t is still 1.0. Pinches within 1000 ms of the time held in u are
 * ignored, and onScale returns false on every path.
 */
package app.applock.callbacks

import android.view.ScaleGestureDetector
import com.simplemobiletools.commons.views.MyRecyclerView

class RecyclerZoomListener(
    val owner: MultiCallback
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    val shrinkThreshold: Float = -0.4f
    val growThreshold: Float = 0.15f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val now = System.currentTimeMillis()
        val recycler = owner.target as MyRecyclerView
        // Ignore scaling within a second of the last zoom
        if (now - recycler.u < 1000) {
            return false
        }

        // Example: with t at 1.0, factor 1.5 gives diff -0.5 (below -0.4) and 0.8 gives 0.2 (above
        // 0.15), so both are stored; factors from 0.85 to 1.4 leave t alone.
        val diff = recycler.t - detector.scaleFactor
        val shrinkBase = shrinkThreshold
        val target = owner.target as MyRecyclerView

        if (diff < shrinkBase && target.t == 1.0f) {
            target.t = detector.scaleFactor
        } else if (diff > growThreshold && target.t == 1.0f) {
            target.t = detector.scaleFactor
        }

        return false
    }
}
