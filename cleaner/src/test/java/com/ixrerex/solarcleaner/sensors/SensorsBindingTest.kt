/*
 * Inflates the generated SensorsBinding inside the app theme and checks the start button's label
 * and that the recycler view sits directly under the binding's root.
 */
package com.ixrerex.solarcleaner.sensors

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import databinding.SensorsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SensorsBindingTest {
    @Test
    fun typeALayoutInflatesWithItsViews() {
        // The plain Application is wrapped in the app theme so that the layout's themed attributes
        // resolve when it inflates.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.ixrerex.solarcleaner.R.style.Theme_SolarCleaner)
        val binding = SensorsBinding.inflate(LayoutInflater.from(context), null, false)
        assertEquals("Start calibration", binding.startCalibrationBtn.text.toString())
        assertEquals(binding.root, binding.recyclerView.parent)
    }
}
