/*
 * Inflates fragment_splash and activity_main under the app theme and checks the data-binding tag
 * on each root. It then runs both through BindingViews.mapBindings into slot arrays and checks the
 * view class in each slot. For the splash layout, a TitleBindingImpl is built from its slots and
 * attached with setRootTag, after which DataBindingUtil finds that binding from the root view.
 */
package com.ixrerex.solarcleaner.binding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentContainerView
import app.databinding.BindingViews
import app.databinding.SingleFrameBinding
import app.databinding.TitleBindingImpl
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.ixrerex.solarcleaner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The start layouts carry what their bindings read: the processed root tag, and each mapped view
 * with its id and the view class the module's DataBinderMapperImpl casts it to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartLayoutBindingTest {
    @Test
    fun splashAndMainLayoutsMapOntoTheirBindings() {
        // The theme wrapper lets theme attributes the layouts' views read resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_SolarCleaner)
        val inflater = LayoutInflater.from(context)

        val splash = inflater.inflate(R.layout.fragment_splash, null)
        assertEquals("layout/fragment_splash_0", splash.tag)
        // Four slots are requested, with VIEW_IDS giving the id-to-slot table; slots 0 to 2 are
        // checked by class, and slot 3 becomes the title.
        val slots = BindingViews.mapBindings(null, splash, 4, null, TitleBindingImpl.VIEW_IDS)
        assertTrue(slots[0] is ConstraintLayout)
        assertTrue(slots[1] is ImageView)
        assertTrue(slots[2] is CircularProgressIndicator)
        val binding = TitleBindingImpl(null, splash, slots[3] as TextView)
        // setRootTag stores the binding on the root view, which is what DataBindingUtil.getBinding
        // reads two lines down.
        binding.setRootTag(splash)
        assertSame(slots[3], binding.titleText)
        assertSame(binding, DataBindingUtil.getBinding<TitleBindingImpl>(splash))

        val main = inflater.inflate(R.layout.activity_main, null)
        assertEquals("layout/activity_main_0", main.tag)
        // Two slots are requested; slot 1 must be the nav_host container that MainActivity
        // navigates in.
        val mainSlots = BindingViews.mapBindings(null, main, 2, null, SingleFrameBinding.sViewsWithIds)
        assertTrue(mainSlots[1] is FragmentContainerView)
        assertEquals(R.id.nav_host, (mainSlots[1] as FragmentContainerView).id)
    }
}
