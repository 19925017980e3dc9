package protector

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.util.Log
import app.animation.PrefsStore
import com.ixrerex.solarcleaner.services.ProtectorService
import com.ixrerex.solarcleaner.ui.applock.activities.LockScreen
import kotlin.jvm.internal.Ref

/**
 * The protector's worker: every [POLL_MS] it asks UsageStatsManager which app came to the front
 * last. When that is an app locked in the "Apps" file, it brings up the LockScreen over it, once:
 * after the right code the lock screen returns to that app, which is then left alone until
 * another app comes to the front. A return to it without the code brings the lock screen up
 * again. It ends when protection is switched off ("activated" in "NP").
 *
 * [lockFlag]: the lock screen is up for [lastPackage]; [unlockFlag]: [lastPackage] was unlocked;
 * [previousPackage] / [currentPackage]: the front app at the last and at this poll.
 */
class ProtectorRunnable(
    val service: ProtectorService,
    val lockFlag: Ref.BooleanRef,
    val lastPackage: Ref.ObjectRef<String>,
    val unlockFlag: Ref.BooleanRef,
    val previousPackage: Ref.ObjectRef<String>,
    val currentPackage: Ref.ObjectRef<String>
) : Runnable {

    override fun run() {
        val usageStats = service.lazyHelper.value as UsageStatsManager
        val ownPackage = service.packageName
        while (PrefsStore.getBoolean2("activated", "NP")) {
            foregroundPackage(usageStats)?.let { currentPackage.element = it }
            val current = currentPackage.element
            if (current.isNotEmpty() && current != previousPackage.element) {
                previousPackage.element = current
                when {
                    // Our own screens, the lock screen among them.
                    current == ownPackage -> {}
                    current == lastPackage.element && lockFlag.element && LockScreen.unlockedPackage == current -> {
                        // Back from the lock screen to the locked app after the right code: it was unlocked.
                        LockScreen.unlockedPackage = null
                        lockFlag.element = false
                        unlockFlag.element = true
                    }
                    current == lastPackage.element && unlockFlag.element -> {}
                    PrefsStore.getBoolean2(current, "Apps") -> {
                        lastPackage.element = current
                        LockScreen.unlockedPackage = null
                        lockFlag.element = true
                        unlockFlag.element = false
                        Log.w("TAG", "protector: locking $current")
                        service.startActivity(
                            Intent(service, LockScreen::class.java)
                                .putExtra(LockScreen.EXTRA_PACKAGE, current)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }
                    else -> {
                        // Another app: the last unlock no longer holds.
                        lockFlag.element = false
                        unlockFlag.element = false
                        lastPackage.element = ""
                    }
                }
            }
            try {
                Thread.sleep(POLL_MS)
            } catch (e: InterruptedException) {
                return
            }
        }
    }

    /** The package of the last app that came to the front in the past minute, or null. */
    private fun foregroundPackage(usageStats: UsageStatsManager): String? {
        val now = System.currentTimeMillis()
        val events = usageStats.queryEvents(now - 60_000L, now) ?: return null
        val event = UsageEvents.Event()
        var last: String? = null
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) last = event.packageName
        }
        return last
    }

    companion object {
        const val POLL_MS = 500L
    }
}
