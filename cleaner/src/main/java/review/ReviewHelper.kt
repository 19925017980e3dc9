package review

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Asks Google Play for the in-app review sheet (Play review library). Play decides whether the
 * sheet shows; nothing is reported back.
 */
object ReviewHelper {
    @JvmStatic
    fun requestReview(context: Context) {
        val activity = findActivity(context) ?: return
        val manager = ReviewManagerFactory.create(context)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful && !activity.isFinishing) {
                manager.launchReviewFlow(activity, task.result)
            }
        }
    }

    /** Same request, from the screens that call it a check. */
    @JvmStatic
    fun check(context: Context) = requestReview(context)

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}

fun Context.requestReview() = ReviewHelper.requestReview(this)
