/*
 * Packs several unrelated zero-argument callbacks into one function object. The constructor fixes
 * a target and an integer kind, and each invoke casts the target to the type that kind expects and
 * runs only that branch. Kinds 0, 1 and 7 act on a colour picker, an animated view or an activity
 * and return Unit. Kinds 2 to 6 return whatever their builder call produces, and any other kind
 * returns the target itself. A target that does not match its kind throws ClassCastException when
 * invoked, not when constructed.
 */
package app.applock.callbacks

import android.view.LayoutInflater
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import base.BaseActivity
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import com.simplemobiletools.commons.views.LineColorPicker
import intents.IntentLauncher
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.m
import links.OpenUrlAction
import utils.ActivityUtils
import views.AnimatedView
import views.AnimationRunnable

class DeferredAction(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val picker = target as LineColorPicker
                // A zero value is replaced by the picker's current width; this check runs on every
                // invoke, before the one-time block below.
                if (picker.b == 0) {
                    picker.b = picker.width
                }
                // Inflate one swatch per colour only once
                if (!picker.f) {
                    // The flag is set before the children are rebuilt, so a later invoke skips the
                    // whole block and the existing swatches stay.
                    picker.f = true
                    picker.removeAllViews()
                    val inflater = LayoutInflater.from(picker.context)
                    // Each entry is read as a Number and narrowed with toInt, giving one coloured
                    // child per entry, in list order.
                    for (number in picker.g as ArrayList<Number>) {
                        val color = number.toInt()
                        val view = inflater.inflate(2131558521, picker, false)
                        view.setBackgroundColor(color)
                        picker.addView(view)
                    }
                    picker.a(picker.d, false)
                }
                return Unit
            }
            1 -> {
                val view = target as AnimatedView
                // The runnable is posted rather than run, so its work happens later on the view's
                // message queue, after invoke has returned Unit.
                view.post(AnimationRunnable(view, 3))
                return Unit
            }
            2 -> {
                // The serial name and the serializer are handed to the descriptor builder, and the
                // serializer's own a value becomes the context of the result.
                val serializer = target as K5.e<*>
                val descriptor = d4.e.g(
                    "kotlinx.serialization.Polymorphic",
                    M5.c.c,
                    arrayOf<M5.g_2>(),
                    C5.o_2(serializer, 3)
                )
                val context = serializer.a
                return M5.b_2(descriptor, context)
            }
            3 -> {
                return L1.n_2(target as DataStore<Preferences>)
            }
            4 -> {
                return M2.e(target as RecyclerViewFastScroller)
            }
            5 -> {
                val descriptor = target as M5.h
                return O5.e0_2.e(descriptor, descriptor.k)
            }
            6 -> {
                return m.j(target as Array<Any?>)
            }
            7 -> {
                val activity = target as BaseActivity
                // onLeave runs on the activity before the launch is requested with a fixed web
                // address.
                ActivityUtils.onLeave(activity)
                IntentLauncher.launch(OpenUrlAction(4, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID", activity))
                return Unit
            }
            else -> {
                // Any kind outside 0 to 7 makes the function return its target unchanged.
                return target
            }
        }
    }
}
