package com.ixrerex.solarcleaner.ui.applock.setup

import android.view.View

/** A short press-in and back animation of the view, after which [action] runs. */
fun View.pop(action: () -> Unit) {
    animate().scaleX(0.95f).scaleY(0.95f).setDuration(60L).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(60L).withEndAction { action() }
    }
}
