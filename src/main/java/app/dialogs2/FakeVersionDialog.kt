/*
 * Builds and shows two kinds of alert dialog from an Activity: a fixed notice with one positive
 * button, and a prompt whose layout, images, message and title depend on a ViewMode. Both
 * constructors store the caller's callback in onConfirm and inflate a layout. Each then picks a
 * Material or plain builder from the activity's settings and passes everything to showStyledDialog
 * with a SerializerFactory callback. The DismissClickListener image handlers read dialog and
 * onConfirm back from this object. Neither constructor assigns dialog, so these handlers only
 * dismiss something once dialog is set elsewhere.
 */
package app.dialogs2

import actions.SerializerFactory
import android.app.Activity
import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.activity.forActivity
import app.applock.callbacks.DeferredAction
import app.view.showStyledDialog
import applock.setup.handlers.SetUpDialogListener
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.simplemobiletools.commons.views.MyTextView
import engine.FadeFactory
import functions.NoArgFunction
import modes.ViewMode
import storage.readablePath
import transitions.FadeOptions

class FakeVersionDialog {
    /**
     * Set once from the constructor argument and run by the click listeners after dismissing.
     */
    val onConfirm: NoArgFunction
    /**
     * Not assigned by either constructor; the listeners check it for null before dismissing.
     */
    var dialog: AlertDialog? = null

    constructor(activity: Activity, onDismiss: DeferredAction) {
        onConfirm = onDismiss
        val view = activity.layoutInflater.inflate(2131558499, null as ViewGroup?)
        // Shows the fixed notice text; the string resource is used only if that text is empty.
        view.findViewById<MyTextView>(2131362833).text =
            if ("You are using a fake version of the app. For your own safety download the original one from www.appmaker.example. Thanks"
                    .length == 0
            ) {
                activity.resources.getString(2132018298)
            } else {
                "You are using a fake version of the app. For your own safety download the original one from www.appmaker.example. Thanks"
            }

        // Uses the Material builder when the activity's config says so, otherwise the plain
        // builder. The positive button uses SetUpDialogListener mode 2.
        val builder: AlertDialog.Builder =
            (if (activity.forActivity().isMaterial()) MaterialAlertDialogBuilder(activity) else AlertDialog.Builder(activity))
                .setPositiveButton(2132018213, SetUpDialogListener(this, 2))

        // Shown with an empty title and can be cancelled by touching outside.
        activity.showStyledDialog(
            view,
            builder,
            titleText = "",
            cancelOnTouchOutside = true,
            callback = SerializerFactory(this, 14)
        )
    }

    constructor(activity: Activity, state: ViewMode, onDismiss: NoArgFunction) {
        onConfirm = onDismiss
        // GRANTED has its own layout. Every other state, TreeUriPath included, shares the second
        // layout, whose view IDs the branches below look up.
        val layoutId = when (state) {
            NotificationState.GRANTED -> 2131558517
            else -> 2131558518
        }

        val view = activity.layoutInflater.inflate(layoutId, null as ViewGroup?)
        val requestManager = Glide.with(activity)
        // Every image load below fades in through a FadeFactory built with 300.
        val requestOptions = FadeOptions()
        requestOptions.factory = FadeFactory(300)
        var titleResId: Int

        // DENIED is checked first: a fixed message, one image, and the same title as GRANTED.
        if (state == NotificationState.DENIED) {
            view.findViewById<MyTextView>(2131363371).setText(2132017457)
            requestManager.load(2131231450).transition(requestOptions).into(
                view.findViewById<ImageView>(2131363370)
            )
            titleResId = 2132017456
        } else {
            when (state) {
                NotificationState.GRANTED -> {
                    requestManager.load(2131231448).transition(requestOptions).into(
                        view.findViewById<ImageView>(2131363367)
                    )
                    requestManager.load(2131231451).transition(requestOptions).into(
                        view.findViewById<ImageView>(2131363368)
                    )
                    titleResId = 2132017456
                }

                is TreeUriPath -> {
                    val appName = activity.readablePath(state.path)
                    view.findViewById<MyTextView>(2131363371).text =
                        Html.fromHtml(activity.getString(2132017453, appName))
                    requestManager.load(2131231452).transition(requestOptions).into(
                        view.findViewById<ImageView>(2131363370)
                    )
                    view.findViewById<ImageView>(2131363370)
                        .setOnClickListener(DismissClickListener(this, 0))
                    titleResId = 2132017450
                }

                // PARTIAL uses a fixed HTML message and the same clickable image, with the same
                // title as TreeUriPath.
                NotificationState.PARTIAL -> {
                    view.findViewById<MyTextView>(2131363371).text =
                        Html.fromHtml(activity.getString(2132017448))
                    requestManager.load(2131231449).transition(requestOptions).into(
                        view.findViewById<ImageView>(2131363370)
                    )
                    view.findViewById<ImageView>(2131363370)
                        .setOnClickListener(DismissClickListener(this, 1))
                    titleResId = 2132017450
                }

                else -> {
                    titleResId = 2132017456
                }
            }
        }

        // Unlike the first constructor, cancelling runs NotificationHost, and the positive button
        // uses SetUpDialogListener mode 3.
        val builder: AlertDialog.Builder =
            (if (activity.forActivity().isMaterial()) MaterialAlertDialogBuilder(activity) else AlertDialog.Builder(activity))
                .setPositiveButton(2132018213, SetUpDialogListener(this, 3))
                .setOnCancelListener(NotificationHost())
        activity.showStyledDialog(view, builder, titleResId, callback = SerializerFactory(this, 15))
    }
}
