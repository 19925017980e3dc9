/*
 * Finds the activity in the foreground, explains why a view is not visible, bridges Task and
 * Future results, maps class descriptors to Java classes, picks a theme resource id from stored
 * settings and starts coroutines. getCurrentActivity shares state through the object's mutable
 * fields. It first trusts the cached resumedActivity record, then falls back to reading the
 * framework's ActivityThread by reflection, and stores what it finds back into that field. It also
 * consults previousActivity to skip a just-replaced activity. The coroutine helpers turn a suspend
 * block into a continuation and either store it on a ProducerCoroutine or start it at once.
 */
package app.activity

import android.app.Activity
import android.os.SystemClock
import android.view.View
import app.capture.ActivityRecord
import app.capture.ClassLookup
import app.capture.Log2
import channels.ProducerCoroutine
import com.google.android.gms.tasks.Task
import common.GeneralUtils
import app.coroutines.context.ContextFolds
import app.coroutines.context.CoroutineContext
import app.coroutines.context.EmptyContext
import coroutines.Continuation
import dispatch.CoroutineStarter
import functions.SuspendBlock
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlinx.coroutines.suspendCancellableCoroutine
import launcher.IntentLauncher
import prefs.PreferenceStore
import reflection.SerialContext
import results.ResultFactory
import results.UnitHolder
import tasks.DirectExecutor
import app.util.AppUtils

object ActivityHelper {
    @JvmField
    var uiThread: Thread? = null

    /**
     * Cached foreground record. getCurrentActivity returns its activity while the record is fresh,
     * pinned or unpaused, clears it otherwise, and replaces it after a successful scan.
     */
    @JvmField
    var resumedActivity: ActivityRecord? = null

    /**
     * Read only by the scan in getCurrentActivity. A candidate is skipped when the two-argument
     * check on its string and this record's activityName passes and this record is under 300 ms
     * old.
     */
    @JvmField
    var previousActivity: ActivityRecord? = null

    @JvmField
    var stringValue: String? = null

    /**
     * Returns the first failing reason in a fixed order, or null when the view is attached,
     * VISIBLE and has nonzero alpha. Only the view's own state is checked, so a view inside a
     * hidden parent still returns null.
     */
    @JvmStatic
    fun getNotVisibleReason(view: View): String? {
        if (!view.isAttachedToWindow) {
            return "notAttached"
        }
        val visibility = view.visibility
        if (visibility == View.GONE) {
            return "viewGone"
        }
        if (visibility == View.INVISIBLE) {
            return "viewInvisible"
        }
        // GONE and INVISIBLE are already handled, so this catches any other visibility value.
        if (visibility != View.VISIBLE) {
            return "viewNotVisible"
        }
        // Only an alpha of exactly 0f counts here, so a view at 0.01 alpha is reported as visible.
        if (view.alpha == 0f) {
            return "viewAlphaZero"
        }
        return null
    }

    /**
     * Suspends until the Task finishes, with a fast path that avoids suspending when it is already
     * complete. In both paths an exception wins over cancellation, and cancellation wins over the
     * result.
     */
    @JvmStatic
    suspend fun <T> Task<T>.awaitTask(): T {
        if (isComplete) {
            exception?.let { exception ->
                throw exception
            }
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            }
            // The result is returned as-is, so a nullable T can yield null.
            return result
        }

        // A cancelled Task cancels the waiting continuation, so the caller sees a
        // CancellationException. Nothing here cancels the Task when the caller is cancelled.
        return suspendCancellableCoroutine { cont ->
            addOnCompleteListener(DirectExecutor.INSTANCE) { task ->
                val exception = task.exception
                if (exception != null) {
                    cont.resumeWithException(exception)
                } else if (task.isCanceled) {
                    cont.cancel()
                } else {
                    cont.resume(task.result)
                }
            }
        }
    }

    @JvmStatic
    fun getCurrentActivity(): Activity? {
        // Any reflection or cast failure in the cached-record check drops through to the full scan
        // instead of propagating.
        try {
            val b1 = resumedActivity
            if (b1 != null) {
                val b3 = b1.token
                // A record is usable only if pinned or holding a token; otherwise it falls to the
                // line that clears the cache.
                if (b1.pinned || b3 != null) {
                    // Checks made within 50 ms skip reflection. For example, timestamp 1000 and
                    // now 1040 returns at once, while now 1060 goes on to the paused check. The
                    // abs keeps a clock that moved backwards inside the window.
                    if (Math.abs(System.currentTimeMillis() - b1.timestamp) < 50L) {
                        SystemClock.elapsedRealtime()
                        return b1.activity
                    }
                    // A pinned record skips the paused lookup on the token. Refreshing the
                    // timestamp starts a new 50 ms window, so repeated calls stay cheap while the
                    // activity stays unpaused.
                    if (b1.pinned || !(ClassLookup.getFieldValue("paused", b3) as Boolean)) {
                        b1.timestamp = System.currentTimeMillis()
                        SystemClock.elapsedRealtime()
                        return b1.activity
                    }
                }
                // Clearing the cache makes this and later calls rescan the framework state.
                resumedActivity = null
            }
        } catch (th: Throwable) {
            // fall back to scanning the activity thread below
        }
        try {
            // Calls the static currentActivityThread() and reads its mActivities map. Each value
            // is a framework record whose paused and activity fields are read below.
            val map = ClassLookup.getFieldValue("mActivities", ClassLookup.getMethod(
                "currentActivityThread",
                ClassLookup.findClass(
                    "android.app.ActivityThread"
                )
            ).invoke(null as Any?)) as Map<*, *>?
            if (map != null && !map.isEmpty()) {
                val values = map.values
                val it = values.iterator()
                // The first unpaused record with a non-null activity wins, so with several
                // candidates the map's iteration order decides the result.
                while (it.hasNext()) {
                    val activityThread = it.next()
                    if (!(ClassLookup.getFieldValue("paused", activityThread) as Boolean)) {
                        val activity = ClassLookup.getFieldValue("activity", activityThread) as Activity?
                        if (activity != null) {
                            val previous = previousActivity
                            if (previous != null) {
                                val activityName = previous.activityName
                                if (com.bumptech.glide.c.c(
                                        activity.toString(),
                                        activityName
                                    ) && System.currentTimeMillis() - previous.timestamp < 300L
                                ) {
                                    // Passes over an activity that matches the previous record
                                    // within 300 ms, so that activity is not reported again right
                                    // after it was replaced.
                                    continue
                                }
                            }
                            SystemClock.elapsedRealtime()
                            // The new record is unpinned and keeps the framework record as its
                            // token. Later calls therefore reuse it for 50 ms and then go through
                            // the paused check.
                            resumedActivity = ActivityRecord(
                                System.currentTimeMillis(),
                                activityThread,
                                activity,
                                activity.toString(),
                                false
                            )
                            Log2.log("ActivityService", "activity found $activity")
                            return activity
                        }
                    }
                }
            }
        } catch (th2: Throwable) {
        }

        // Reached when the cache is unusable and the scan finds nothing or fails at any reflective
        // step.
        return null
    }

    /**
     * Reads a Future that must already be done, retrying get() after each interrupt. The interrupt
     * is remembered and the thread's flag is restored before returning or rethrowing. An
     * ExecutionException from get() propagates to the caller.
     */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun Future<*>.getUninterruptibly(): Any? {
        var z = false
        // Not being done is a caller error and is reported with the Future in the message, not
        // waited on.
        if (!this.isDone) {
            throw IllegalStateException(
                GeneralUtils.formatMessage(
                    "Future was expected to be done: %s",
                    this
                )
            )
        }
        while (true) {
            try {
                val result = this.get()
                if (z) {
                    Thread.currentThread().interrupt()
                }
                return result
            } catch (e: InterruptedException) {
                z = true
            } catch (e: Throwable) {
                if (z) {
                    Thread.currentThread().interrupt()
                }
                throw e
            }
        }
    }

    /**
     * The cast is unchecked, and the argument must be a ClassBasedDeclarationContainer or a
     * ClassCastException is thrown.
     */
    @JvmStatic
    fun <T : Any> getJavaClass(c: SerialContext<T>): Class<T> =
        ((c as ClassBasedDeclarationContainer).jClass as Class<T>)

    /**
     * Boxes primitive classes and returns other classes unchanged. For example, the class named
     * int maps to java.lang.Integer and void maps to Void.
     */
    @JvmStatic
    fun <T : Any> getJavaObjectType(c: SerialContext<T>): Class<*> {
        val java = (c as ClassBasedDeclarationContainer).jClass
        if (!java.isPrimitive) {
            return java
        }
        val name = java.name
        when (name) {
            "double" -> return Double::class.javaObjectType
            "int" -> return Int::class.javaObjectType
            "byte" -> return Byte::class.javaObjectType
            "char" -> return Char::class.javaObjectType
            "long" -> return Long::class.javaObjectType
            "void" -> return Void::class.java
            "boolean" -> return Boolean::class.javaObjectType
            "float" -> return Float::class.javaObjectType
            "short" -> return Short::class.javaObjectType
        }
        return java
    }

    /**
     * Picks a theme in priority order: system theme, then the white theme, then the black theme,
     * and finally a lookup on the exact primary color.
     */
    @JvmStatic
    fun getThemeResId(activity: Activity): Int {
        // Read once for the fallback lookup; the white and black branches fetch the primary color
        // again.
        val primaryColor: Int = ChannelSettings.getConfig(activity).getPrimaryColor()
        val i1: Int
        // With the system theme, uiMode 0x21 masks to 0x20 and takes the first id, while 0x11
        // masks to 0 and takes the second.
        if (ChannelSettings.getConfig(activity).isUsingSystemTheme()) {
            // 0x20 is the night-mode "yes" bit of uiMode
            i1 = if ((activity.resources.configuration.uiMode and 0x20) != 0) 2132082759 else 2132082760
        } else if (PreferenceStore.isWhiteTheme(activity)) {
            // In the white theme, the contrasting text color for the primary color decides between
            // two ids.
            val textColor = AppUtils.contrastingTextColor(ChannelSettings.getConfig(activity).getPrimaryColor())
            val a1 = IntentLauncher.items
            i1 = if (textColor == -13421773) 2132082762 else 2132082761
        } else if (PreferenceStore.isBlackTheme(activity)) {
            // The black theme chooses its pair of ids the same way from the contrasting text
            // color.
            i1 = if (AppUtils.contrastingTextColor(ChannelSettings.getConfig(activity).getPrimaryColor()) == -1) 2132083078 else 2132083077
        } else {
            // Matches the full color int, alpha included, so the same RGB with a different alpha
            // misses. Any unlisted color falls to the else id.
            i1 = when (primaryColor) {
                -16777216 -> 2132082907
                -16757440 -> 2132083075
                -16752540 -> 2132082835
                -16750244 -> 2132083073
                -16746133 -> 2132083071
                -16743537 -> 2132082833
                -16742021 -> 2132083069
                -16738680 -> 2132083067
                -16738393 -> 2132082831
                -16732991 -> 2132082829
                -16728876 -> 2132082827
                -16689253 -> 2132082943
                -16615491 -> 2132082941
                -16611119 -> 2132082939
                -16540699 -> 2132082937
                -16537100 -> 2132082935
                -15906911 -> 2132082781
                -15374912 -> 2132082779
                -15108398 -> 2132082777
                -15064194 -> 2132082925
                -14983648 -> 2132082889
                -14776091 -> 2132082775
                -14575885 -> 2132082773
                -14273992 -> 2132082799
                -14244198 -> 2132083065
                -14235942 -> 2132082825
                -14142061 -> 2132082923
                -14043396 -> 2132082933
                -13730510 -> 2132082887
                -13615201 -> 2132082921
                -13558894 -> 2132082871
                -13407970 -> 2132082961
                -13154481 -> 2132082797
                -13070788 -> 2132082885
                -13022805 -> 2132082919
                -12703965 -> 2132082817
                -12627531 -> 2132082917
                -12434878 -> 2132082905
                -12409355 -> 2132082771
                -12345273 -> 2132082883
                -12245088 -> 2132082869
                -12232092 -> 2132082795
                -11922292 -> 2132083039
                -11751600 -> 2132082881
                -11684180 -> 2132083063
                -11677471 -> 2132082823
                -11652050 -> 2132082815
                -11549705 -> 2132082931
                -11457112 -> 2132082867
                -11243910 -> 2132082793
                -11171025 -> 2132082959
                -10720320 -> 2132082915
                -10665929 -> 2132082813
                -10603087 -> 2132082865
                -10453621 -> 2132082791
                -10395295 -> 2132082903
                -10177034 -> 2132082769
                -10044566 -> 2132082879
                -10011977 -> 2132082863
                -9920712 -> 2132082957
                -9823334 -> 2132083037
                -9614271 -> 2132082811
                -9079435 -> 2132082901
                -8875876 -> 2132082789
                -8825528 -> 2132082809
                -8812853 -> 2132082913
                -8708190 -> 2132083035
                -8604862 -> 2132082955
                -8497214 -> 2132082861
                -8336444 -> 2132083061
                -8331542 -> 2132082821
                -8271996 -> 2132082877
                -8268550 -> 2132082929
                -8227049 -> 2132082979
                -7860657 -> 2132083017
                -7617718 -> 2132082953
                -7508381 -> 2132082807
                -7461718 -> 2132083033
                -7297874 -> 2132082787
                -7288071 -> 2132082767
                -6982195 -> 2132082859
                -6543440 -> 2132083031
                -6501275 -> 2132082951
                -6382300 -> 2132082977
                -6381922 -> 2132082899
                -6313766 -> 2132082911
                -6190977 -> 2132082805
                -5983189 -> 2132082975
                -5908825 -> 2132082875
                -5552196 -> 2132083029
                -5434281 -> 2132083015
                -5319295 -> 2132082949
                -5194811 -> 2132082785
                -5054501 -> 2132083059
                -5051406 -> 2132082819
                -5005861 -> 2132082857
                -4987396 -> 2132082927
                -4776932 -> 2132083057
                -4560696 -> 2132083027
                -4464901 -> 2132082765
                -4412764 -> 2132082803
                -4342339 -> 2132082897
                -4246004 -> 2132082853
                -4142541 -> 2132082973
                -4056997 -> 2132083013
                -3814679 -> 2132082909
                -3808859 -> 2132082947
                -3790808 -> 2132083055
                -3610935 -> 2132082873
                -3285959 -> 2132082971
                -3238952 -> 2132083025
                -3155748 -> 2132082783
                -3029783 -> 2132082855
                -2937041 -> 2132083053
                -2825897 -> 2132082969
                -2634552 -> 2132082801
                -2614432 -> 2132083011
                -2604267 -> 2132082851
                -2300043 -> 2132082967
                -2298424 -> 2132082945
                -2039584 -> 2132082895
                -1982745 -> 2132083023
                -1754827 -> 2132083051
                -1739917 -> 2132083045
                -1684967 -> 2132082849
                -1683200 -> 2132082999
                -1642852 -> 2132082965
                -1499549 -> 2132083009
                -1294214 -> 2132083007
                -1118482 -> 2132082893
                -1092784 -> 2132083047
                -1086464 -> 2132082997
                -1074534 -> 2132083043
                -1023342 -> 2132083005
                -985917 -> 2132082963
                -769226 -> 2132083049
                -765666 -> 2132082847
                -749647 -> 2132083003
                -688361 -> 2132083097
                -476208 -> 2132083001
                -415707 -> 2132083095
                -291840 -> 2132082993
                -278483 -> 2132083093
                -141259 -> 2132083091
                -43230 -> 2132082845
                -37120 -> 2132082755
                -36797 -> 2132082843
                -30107 -> 2132082841
                -28928 -> 2132082753
                -26624 -> 2132082991
                -24576 -> 2132082751
                -22746 -> 2132082989
                -21615 -> 2132082839
                -19712 -> 2132082749
                -18611 -> 2132082987
                -16121 -> 2132082747
                -13784 -> 2132082745
                -13184 -> 2132082985
                -13124 -> 2132082837
                -12846 -> 2132083041
                -10929 -> 2132082743
                -8062 -> 2132082741
                -8014 -> 2132082983
                -5317 -> 2132083089
                -4941 -> 2132082739
                -4520 -> 2132083087
                -3722 -> 2132083085
                -2672 -> 2132083083
                -1596 -> 2132083081
                -1 -> 2132082891
                else -> 2132082995
            }
        }
        // Every branch assigns i1 exactly once, so a theme id is always returned.
        return i1
    }

    /**
     * Builds a continuation from the block and stores it on a new ProducerCoroutine without
     * starting it. The coroutine is passed as both the receiver and the completion, so completion
     * reports back to the same object.
     */
    @JvmStatic
    fun createProducerFlow(block: SuspendBlock): ProducerCoroutine {
        val flowCoroutine = ProducerCoroutine()
        flowCoroutine.continuation = PreferenceStore.createCoroutineUnintercepted(block, flowCoroutine, flowCoroutine)

        return flowCoroutine
    }

    /**
     * Adding EmptyContext returns the receiver unchanged. Otherwise each element of the given
     * context is folded onto the receiver with the shared accumulator.
     */
    @JvmStatic
    fun CoroutineContext.plusContext(context: CoroutineContext): CoroutineContext {
        return if (context != EmptyContext.INSTANCE)
            context.fold(this, ContextFolds.CONTEXT_ACCUMULATOR) else this
    }

    /**
     * Creates a continuation for the block, intercepts it and starts it with the Unit value.
     * Creation, interception and start happen inside one try.
     */
    @JvmStatic
    fun startCoroutine(block: SuspendBlock, receiver: Continuation, completion: Continuation) {
        try {
            CoroutineStarter.start(
                PreferenceStore.intercepted(PreferenceStore.createCoroutineUnintercepted(block, receiver, completion)),
                UnitHolder.value,
                null
            )
        } catch (e2: Throwable) {
            // A synchronous failure is delivered to the completion first and then rethrown, so
            // both the completion and the direct caller observe it.
            completion.resumeWith(ResultFactory.createFailure(e2))
            throw e2
        }
    }
}
