package app.dispatch2

import android.view.View
import androidx.biometric.BiometricFragment
import androidx.biometric.BiometricViewModel
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.room.InvalidationTracker
import androidx.work.CoroutineWorker
import app.dialogs.PhotoInfoDialog
import app.jobs.JobRunner
import app.notification.BaseNotificationHelper
import app.reminder.ReminderScheduler
import app.tasks.WorkQueue
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.ixrerex.solarcleaner.notification.NotificationService
import com.ixrerex.solarcleaner.ui.home.HomeFragment
import io.bidmachine.InitializationCallback
import io.bidmachine.p0_2
import io.bidmachine.q_2
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * The target must be the exact type that the chosen branch casts to. A mismatch throws
 * ClassCastException at run time, not at construction.
 */
class MultiActionRunnable(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val p = target as D0.p_2
                (p.d as E0.k).l(D0.g_2(p, 3))
            }
            1 -> {
                val fragment = target as BaseNotificationHelper
                fragment.showDelayedPush()
            }
            2 -> {
                WorkQueue.process(target as WorkQueue)
            }
            3 -> {
                JobRunner.execute(target as JobRunner)
            }
            4 -> {
                val service = target as NotificationService
                // Failures while scheduling reminders are printed and swallowed, so a bad reminder
                // cannot crash the thread that posted this runnable.
                try {
                    val context = service.applicationContext
                    ReminderScheduler.scheduleAll(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                BiometricFragment.j(target as BiometricViewModel)
            }
            6 -> {
                TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            }
            7 -> {
                Carousel.a(target as Carousel)
            }
            8 -> {
                InvalidationTracker.a(target as InvalidationTracker)
            }
            9 -> {
                CoroutineWorker.a(target as CoroutineWorker)
            }
            10 -> {
                val fragment = target as HomeFragment
                // Throws if the fragment's view binding has already been cleared, for example when
                // the view was destroyed before this ran.
                val binding = fragment.binding!!
                // The empty view is hidden before binding, so it does not flash while the items
                // are shown.
                binding.recommendationView.emptyView?.visibility = View.GONE
                val mainViewModel = fragment.getMainViewModel()
                binding.recommendationView.bind(
                    null,
                    mainViewModel.items
                ) { lockTarget -> fragment.onLockTargetSelected(lockTarget) }

                // Animate entrance
                binding.recommendationView.translationX =
                    binding.recommendationView.width.toFloat()
                val animation = SpringAnimation(
                    binding.recommendationView,
                    DynamicAnimation.TRANSLATION_X,
                    0f
                )
                // The spring's final position must match the animation's final value of 0, or the
                // view would settle off its layout position.
                val spring = SpringForce(0f)
                spring.setStiffness(SpringForce.STIFFNESS_LOW)
                spring.setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
                animation.setSpring(spring)
                animation.start()
            }
            11 -> {
                AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            }
            12 -> {
                com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            }
            13 -> {
                MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            }
            14 -> {
                com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            }
            15 -> {
                com.applovin.impl.sdk.f_2.a(target as com.applovin.impl.sdk.f_2)
            }
            16 -> {
                com.applovin.impl.sdk.k.b(target as com.applovin.impl.sdk.k)
            }
            17 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }
            18 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }
            19 -> {
                CarouselLayoutManager.a(target as CarouselLayoutManager)
            }
            20 -> {
                (target as MaterialBackOrchestrator)
                    .startListeningForBackCallbacksWithPriorityOverlay()
            }
            21 -> {
                com.vungle.ads.k.b(target as com.vungle.ads.internal.executor.l_2)
            }
            22 -> {
                com.vungle.ads.p_2.b(target as com.vungle.ads.p_2)
            }
            23 -> {
                com.vungle.ads.internal.load.i.a(target as com.vungle.ads.internal.load.i)
            }
            24 -> {
                com.vungle.ads.internal.util.i.a(target as com.vungle.ads.internal.util.i)
            }
            25 -> {
                // Clears the reference in c before checking for pending changes.
                val d = target as F.d_2
                (d.c as AtomicReference<Any?>).set(null)
                var map: Map<*, *>? = null
                // The check and the clearing of the mark happen under the lock on d. Only one
                // runner can take a marked map, and a later run sees the mark already cleared.
                synchronized(d) {
                    val fields = d.b as AtomicMarkableReference<f1.d_2>
                    if (fields.isMarked) {
                        map = fields.reference.a()
                        // Keeps the same reference and only resets the mark.
                        fields.set(fields.reference, false)
                    }
                }
                // map stays null when nothing was marked, so nothing is written. The write happens
                // outside the lock.
                if (map != null) {
                    val prefsHelper = d.d as j1.d_2
                    (prefsHelper.b as f1.g_2).g(prefsHelper.a as String, map, d.a)
                }
            }
            26 -> {
                val d = target as PhotoInfoDialog
                // The factory is invoked before the dialog is dismissed.
                d.viewModelFactory.invoke()
                d.dismiss()
            }
            27 -> {
                q_2.c(target as q_2)
            }
            28 -> {
                p0_2.b(target as p0_2)
            }
            else -> {
                (target as InitializationCallback).onInitialized()
            }
        }
    }
}
