/*
 * Checks that RatingBarCustom, built in the app theme with the platform Material rating bar style,
 * holds a layer drawable whose background layer is a plain ShapeDrawable while its progress and
 * secondary progress layers are ClipDrawables.
 */
package com.ixrerex.solarcleaner.ads

import android.R
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A plain Application, so none of the app's own start-up code runs for this single view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RatingBarCustomTest {
    @Test
    fun starsAreTiledAndOnlyTheProgressLayersClipped() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.ixrerex.solarcleaner.R.style.Theme_SolarCleaner
        )
        val attrs = Robolectric.buildAttributeSet().setStyleAttribute("@android:style/Widget.Material.RatingBar").build()
        val bar = RatingBarCustom(context, attrs)
        val layers = bar.progressDrawable as LayerDrawable
        // R here is android.R, so these layer ids are the platform's.
        assertTrue(layers.findDrawableByLayerId(R.id.background) is ShapeDrawable)
        assertTrue(layers.findDrawableByLayerId(R.id.progress) is ClipDrawable)
        assertTrue(layers.findDrawableByLayerId(R.id.secondaryProgress) is ClipDrawable)
    }
}
