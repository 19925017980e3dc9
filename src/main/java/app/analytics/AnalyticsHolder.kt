/*
 * Lazily creates one shared FirebaseAnalytics instance from the default FirebaseApp's context,
 * using double-checked locking so that concurrent first callers build it only once.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import firebase.FirebaseApp

object AnalyticsHolder {
    /**
     * Volatile, so a thread that skips the lock still sees the instance another thread assigned.
     */
    @JvmField @Volatile var analytics: FirebaseAnalytics? = null
    @JvmField val lock = Any()

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        if (analytics == null) {
            synchronized(lock) {
                if (analytics == null) {
                    val app = FirebaseApp.getInstance()
                    app.checkNotDeleted()
                    analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        return analytics!!
    }
}
