package com.ixrerex.solarcleaner.ui.applications

import android.graphics.drawable.Drawable

/**
 * One installed app on the apps monitoring screen: its foreground time today, the bytes it takes
 * and whether the user keeps it monitored.
 */
data class App(
    val packageName: String,
    val label: String,
    val icon: Drawable?,
    val foregroundTime: Long,
    val size: Long,
    val monitored: Boolean = true,
)
