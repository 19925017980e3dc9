/*
 * Groups view and dialog helpers. The abstract part asks subclasses for session comparisons and
 * for the adapter and pager steps that setupDotsIndicator chains: resolve an adapter, attach it,
 * build a pager, then give the pager to the indicator. The companion object holds static helpers
 * that need no instance. These cover hiding the keyboard on the main thread, showing a themed
 * dialog, converting a drawable to a bitmap, NaN-checked rounding, building tweens through
 * PropertyBuilder with per-kind codes, argument and ad-session state checks, and listing processes
 * that share the app's uid.
 */
package app.view

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.activity.ChannelSettings
import app.ads.AdSession
import app.adsession.Owner
import app.applock.callbacks.DeferredAction
import app.callback.Callback
import app.common.NotificationState
import app.common.PreferenceStore
import app.common.Session
import app.common.SessionView
import app.defaults.Defaults
import app.indicator.AnimatedView
import app.indicator.Pager
import app.keyframes.Keyframes
import app.launcher.IntentLauncher
import app.options.TweenOptions
import app.pairs.ValuePair
import app.parser.Properties
import app.parser.PropertyBuilder
import app.process.ProcessInfo
import app.source.PositionSource
import app.source.ValueSource
import app.tween.ScaleTween
import app.tween.Tween
import app.ui.callbacks.KeyboardTask
import app.util.LockPrefs
import app.values.PropertyValues
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrerex.solarcleaner.R
import com.simplemobiletools.commons.views.MyTextView

abstract class ViewHelper {
    abstract fun linkSessions(view: SessionView, other: SessionView)

    abstract fun reportError(thread: SessionView, error: Thread)

    abstract fun isSameSlot(sessionKey: Session, left: SessionView, right: SessionView): Boolean

    abstract fun getSessionView(sessionKey: Session): SessionView

    abstract fun getSessionDescriptor(sessionKey: Session): NotificationState

    abstract fun areDescriptorsEqual(sessionKey: Session, left: NotificationState, right: NotificationState): Boolean

    abstract fun isSameItem(sessionKey: Session, left: Any, right: Any): Boolean

    abstract fun resolveAdapter(container: Any): Any?

    abstract fun attachAdapter(container: Any, adapter: Any, listener: DeferredAction)

    abstract fun createPager(container: Any, adapter: Any): Pager

    /**
     * The container must already have an adapter, because a null from resolveAdapter throws before
     * anything is attached. The pager is built only after attachAdapter has registered the
     * DeferredAction, and refresh runs last so the indicator draws against the new pager.
     */
    fun setupDotsIndicator(baseDotsIndicator: AnimatedView, viewPager: Any) {
        val adapter = resolveAdapter(viewPager)
            ?: throw IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator")
        attachAdapter(viewPager, adapter, DeferredAction(baseDotsIndicator, 1))
        val pager = createPager(viewPager, adapter)
        baseDotsIndicator.setPager(pager)
        baseDotsIndicator.refresh()
    }

    companion object {
        @JvmStatic
        fun hideKeyboardNow(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFocus = activity.currentFocus
            // When nothing has focus, a newly created View supplies the token so the hide call
            // still runs.
            val windowToken = (currentFocus ?: View(activity)).windowToken
            imm.hideSoftInputFromWindow(windowToken, 0)
            // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays hidden when the
            // window later gains focus.
            activity.window.setSoftInputMode(3)
            activity.currentFocus?.clearFocus()
        }

        @JvmStatic
        fun hideKeyboardSafely(activity: Activity) {
            val synchronizerLegacyKey = IntentLauncher.pending
            // On the main thread the keyboard is hidden at once. On any other thread a
            // KeyboardTask is posted to the main looper and runs after this method returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                hideKeyboardNow(activity)
                return
            }
            android.os.Handler(Looper.getMainLooper()).post(KeyboardTask(activity, 2))
        }

        @JvmStatic
        fun showStyledDialog(
            activity: Activity,
            contentView: View,
            dialogBuilder: AlertDialog.Builder,
            titleId: Int = 0,
            titleText: String = "",
            cancelable: Boolean = true,
            callback: Callback
        ) {
            // A destroyed or finishing activity gets no dialog, and the callback is never invoked.
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }

            val textColor = PreferenceStore.getTextColor(activity)
            PreferenceStore.applyTheme(activity)
            val accent = PreferenceStore.getAccentColor(activity)
            // A ViewGroup is themed as a whole, and a bare MyTextView gets the text color plus the
            // accent as its link color. Any other view is left unstyled.
            when (contentView) {
                is ViewGroup -> PreferenceStore.applyToViewGroup(activity, contentView)
                is MyTextView -> {
                    contentView.setTextColor(textColor)
                    contentView.setLinkTextColor(accent)
                }
            }

            // Material builders get no custom title view or background here. Only the title,
            // content, cancel flag and button colors are set.
            if (dialogBuilder is MaterialAlertDialogBuilder) {
                val dialog = dialogBuilder.create()
                when {
                    // When both are given, titleId wins here, but the plain branch prefers
                    // titleText. With titleId=5 and titleText="Hi", a Material builder shows
                    // resource 5 and any other builder shows "Hi".
                    titleId != 0 -> dialog.setTitle(titleId)
                    titleText.isNotEmpty() -> dialog.setTitle(titleText)
                }
                dialog.setView(contentView)
                dialog.setCancelable(cancelable)
                if (!activity.isFinishing) {
                    dialog.show()
                }
                // Button views exist only after show(). The ids -1, -2 and -3 are BUTTON_POSITIVE,
                // BUTTON_NEGATIVE and BUTTON_NEUTRAL.
                dialog.getButton(-1)?.setTextColor(accent)
                dialog.getButton(-2)?.setTextColor(accent)
                dialog.getButton(-3)?.setTextColor(accent)
                // The callback gets the dialog even when show() was skipped because the activity
                // began finishing.
                callback.invoke(dialog)
            } else {
                var customTitle: TextView? = null
                // A title view is inflated only when an id or text is given. Otherwise customTitle
                // stays null and, with FEATURE_NO_TITLE requested below, the dialog shows no
                // title.
                if (titleId != 0 || titleText.isNotEmpty()) {
                    val inflated = activity.layoutInflater.inflate(R.layout.dialog_title, null)
                    customTitle = inflated as TextView
                    val titleView = inflated.findViewById<MyTextView>(R.id.dialog_title_textview)
                    if (titleText.isNotEmpty()) {
                        titleView.text = titleText
                    } else {
                        titleView.setText(titleId)
                    }
                    titleView.setTextColor(textColor)
                }

                var buttonColor = textColor
                // Buttons take the accent only when it differs from the primary color; an accent
                // equal to the primary falls back to the text color.
                if (accent != ChannelSettings.from(activity).primaryColor) {
                    buttonColor = accent
                }

                val dialog = dialogBuilder.create()
                dialog.setView(contentView)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCustomTitle(customTitle)
                // Here cancelable governs only outside touches, and the back key still cancels,
                // unlike setCancelable in the Material branch.
                dialog.setCanceledOnTouchOutside(cancelable)
                if (!activity.isFinishing) {
                    dialog.show()
                }
                dialog.getButton(-1).setTextColor(buttonColor)
                dialog.getButton(-2).setTextColor(buttonColor)
                dialog.getButton(-3).setTextColor(buttonColor)

                // The first match wins: a dark theme uses dialog_bg, then a dark channel
                // background uses dialog_bg_inverse, otherwise dialog_bg_base is tinted with the
                // primary color.
                val background = when {
                    PreferenceStore.isDarkTheme(activity) -> activity.resources.getDrawable(R.drawable.dialog_bg, activity.theme)
                    ChannelSettings.from(activity).isDarkBackground -> activity.resources.getDrawable(R.drawable.dialog_bg_inverse, activity.theme)
                    else -> LockPrefs.tintedDrawable(activity.resources, R.drawable.dialog_bg_base, ChannelSettings.from(activity).primaryColor)
                }

                dialog.window?.setBackgroundDrawable(background)
                callback.invoke(dialog)
            }
        }

        @JvmStatic
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            // A BitmapDrawable returns its own bitmap rather than a copy, so any change to the
            // result also shows in the drawable.
            val bitmapDrawable = drawable as? BitmapDrawable
            if (bitmapDrawable != null) {
                val bitmap = bitmapDrawable.bitmap
                if (bitmap != null) {
                    return bitmap
                }
            }

            // A drawable without an intrinsic size, such as a ColorDrawable reporting -1, gets a
            // 1x1 bitmap so createBitmap never receives a non-positive dimension.
            val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            }

            val canvas = Canvas(bitmap)
            // setBounds changes the caller's drawable as a side effect.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        @JvmStatic
        fun maxOf(initial: Float, vararg values: Float): Float {
            var max = initial
            for (value in values) {
                max = Math.max(max, value)
            }
            return max
        }

        @JvmStatic
        fun minOf(initial: Float, vararg values: Float): Float {
            var min = initial
            for (value in values) {
                min = Math.min(min, value)
            }
            return min
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            // Math.round rounds halves up, so 2.5f gives 3 and -2.5f gives -2. Floats outside the
            // Int range saturate at Int.MIN_VALUE or Int.MAX_VALUE.
            require(!value.isNaN()) { "Cannot round NaN value." }
            return Math.round(value)
        }

        @JvmStatic
        fun roundToIntClamped(value: Double): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            // Clamping comes first because Math.round returns a Long here. For example, 3.0e9
            // rounds to 3000000000L, which toInt would wrap to a negative number; this method
            // returns Int.MAX_VALUE instead.
            if (value > Int.MAX_VALUE) return Int.MAX_VALUE
            if (value < Int.MIN_VALUE) return Int.MIN_VALUE
            return Math.round(value).toInt()
        }

        @JvmStatic
        fun roundToLongValue(value: Double): Long {
            require(!value.isNaN()) { "Cannot round NaN value." }
            // NaN is rejected because Math.round would quietly return 0 for it. Values beyond the
            // Long range saturate.
            return Math.round(value)
        }

        @JvmStatic
        fun buildStartTween(params: PositionSource, zoomOptions: TweenOptions): Tween {
            // The tween builders differ only in property, scale, flag and the kind code passed to
            // Tween. Start uses POSITION at scale 1 with kind 0, and translation uses TRANSLATION
            // at the default scale with flag true and kind 3.
            val tweenOptions = PropertyBuilder.build(params, zoomOptions, 1.0f, Properties.POSITION, false)
            return Tween(tweenOptions, 0)
        }

        @JvmStatic
        fun buildTranslationTween(params: PositionSource, zoomOptions: TweenOptions): Tween {
            val tweenOptions = PropertyBuilder.build(params, zoomOptions, Defaults.defaultScale(), Properties.TRANSLATION, true)
            return Tween(tweenOptions, 3)
        }

        @JvmStatic
        fun buildScaleTween(params: ValueSource, zoomOptions: TweenOptions, useDefaultScale: Boolean): ScaleTween {
            val tweenOptions = PropertyBuilder.build(
                params,
                zoomOptions,
                if (useDefaultScale) Defaults.defaultScale() else 1.0f,
                Properties.SCALE,
                false
            )
            return ScaleTween(tweenOptions, 5)
        }

        @JvmStatic
        fun buildRotationTween(locationParams: ValueSource, config: TweenOptions): Tween {
            val properties = PropertyBuilder.build(locationParams, config, 1.0f, Properties.ROTATION, false)
            return Tween(properties, 2)
        }

        @JvmStatic
        fun buildMergedKeyframes(properties: PositionSource, zoomOptions: TweenOptions, type: Int): Tween {
            // A Keyframes carrying the caller's type is the property passed to PropertyBuilder.
            // The resulting array is then edited in place and returned as kind 1.
            val keyframes = Keyframes()
            keyframes.kind = type
            val tweenOptions = PropertyBuilder.build(properties, zoomOptions, 1.0f, keyframes, false)

            for (i in tweenOptions.indices) {
                // Each entry must be a ValuePair or the cast throws. A pair with a null half is
                // written back unchanged.
                var tweenPair = tweenOptions[i] as ValuePair
                val translationX = tweenPair.first as PropertyValues?
                val translationY = tweenPair.second as PropertyValues?
                if (translationX != null && translationY != null) {
                    val xTimes = translationX.times
                    val yTimes = translationY.times
                    // Only pairs whose time arrays differ in length are resampled. For example, x
                    // times [0, 0.5, 1] and y times [0, 1] sort to [0, 0, 0.5, 1, 1] and dedupe to
                    // [0, 0.5, 1], and both halves are resampled at those three times.
                    if (xTimes.size != yTimes.size) {
                        // Merge both time arrays into one sorted array without duplicates
                        val sortedList = xTimes.copyInto(FloatArray(xTimes.size + yTimes.size), 0, 0, xTimes.size)
                        yTimes.copyInto(sortedList, xTimes.size, 0, yTimes.size)
                        sortedList.sort()
                        val uniqueTimes = FloatArray(sortedList.size)
                        var uniqueSize = 0
                        // Starting from NaN makes sure the first sorted value is kept, because NaN
                        // is unequal to every float.
                        var lastTime = Float.NaN
                        for (value in sortedList) {
                            if (value != lastTime) {
                                lastTime = value
                                uniqueTimes[uniqueSize] = value
                                uniqueSize++
                            }
                        }
                        val resampledTimes = uniqueTimes.copyOfRange(0, uniqueSize)
                        val xResampled = translationX.resample(resampledTimes)
                        val yResampled = translationY.resample(resampledTimes)
                        tweenPair = ValuePair(xResampled, yResampled)
                    }
                }
                tweenOptions[i] = tweenPair
            }
            return Tween(tweenOptions, 1)
        }

        @JvmStatic
        fun defined(value: Any?, message: String) {
            // Only null is rejected here. The String overload below also rejects an empty string
            // and is chosen whenever the argument's static type is String?.
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun defined(value: String?, message: String) {
            if (TextUtils.isEmpty(value)) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun ensureSessionStarted(adSession: AdSession) {
            // A session that was never started fails with the not-started message even if it is
            // also finished.
            if (!adSession.isStarted) {
                throw IllegalStateException("AdSession is not started")
            }
            ensureSessionNotFinished(adSession)
        }

        @JvmStatic
        fun ensureSessionNotFinished(adSession: AdSession) {
            if (adSession.isFinished) {
                throw IllegalStateException("AdSession is finished")
            }
        }

        @JvmStatic
        fun ensureNativeImpression(adSession: AdSession) {
            // Passes only when the session context's owner is Owner.NATIVE; any other owner
            // throws.
            if (Owner.NATIVE != adSession.context.owner) {
                throw IllegalStateException("Impression event is not expected from the Native AdSession")
            }
        }

        @JvmStatic
        fun ofSelectables(vararg selectors: Callback): androidx.compose.foundation.text.selection.b_2 {
            // An empty call throws IllegalArgumentException before anything is built.
            require(selectors.size > 0)
            return androidx.compose.foundation.text.selection.b_2(selectors, 1)
        }

        @JvmStatic
        fun <T : Comparable<T?>?> compareNullable(a: T?, b: T?): Int {
            // Identical references, including two nulls, compare as 0. Otherwise null sorts first,
            // so compareNullable(null, "a") = -1 and compareNullable("a", null) = 1.
            return if (a === b) 0 else if (a == null) -1 else if (b == null) 1 else a.compareTo(b)
        }

        @JvmStatic
        fun getSameUidProcesses(context: Context): ArrayList<ProcessInfo> {
            val uid = context.applicationInfo.uid
            val myProcessName = context.applicationInfo.processName
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE)
            // If the service is not an ActivityManager or the process list is null, the result is
            // an empty list.
            val activityManager = manager as? ActivityManager
            val processInfos = activityManager?.runningAppProcesses ?: emptyList()
            val runningProcesses = ArrayList<ActivityManager.RunningAppProcessInfo>()
            for (next in processInfos) {
                // Each kept process becomes a ProcessInfo whose last flag is true when its name
                // equals the application's process name.
                if (next.uid == uid) {
                    runningProcesses.add(next)
                }
            }
            return ArrayList(runningProcesses.map { ProcessInfo(it.processName, it.pid, it.importance, it.processName == myProcessName) })
        }
    }
}
