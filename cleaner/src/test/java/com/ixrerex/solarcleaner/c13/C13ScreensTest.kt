/*
 * Checks screen parts without MainActivity: each listed binding inflates under the app theme, the
 * SDK list parser joins two raw resources, and the speed-test runner fails cleanly when its server
 * port is closed. It runs on a plain Application, so none of the app's own start-up takes part.
 */
package com.ixrerex.solarcleaner.c13

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.ixrerex.solarcleaner.R
import com.pridadex.trustshieldantivirus.ui.speed_test.SpeedTestViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.PreferenceStore

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class C13ScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun layoutsInflateWithTheirBindings() {
        // Theme attributes used by these layouts resolve through the app theme wrapped around the
        // plain application.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_SolarCleaner))
        databinding.SpeedTestBinding.inflate(inflater, null, false)
        databinding.AboutBinding.inflate(inflater, null, false)
        databinding.AboutDataSettingsBinding.inflate(inflater, null, false)
        databinding.FragmentAboutSdkBinding.inflate(inflater, null, false)
        val wifi = databinding.WifiFragmentBinding.inflate(inflater, null, false)
        // Two labelled points are handed to the chart so its show path runs once.
        wifi.chartView.show(listOf("a" to 1f, "b" to 2f))
        U2.BluetoothBinding.inflate(inflater, null, false)
        U2.PermissionIntroBinding.inflate(inflater, null, false)
        U2.PermissionBatteryBinding.inflate(inflater, null, false)
        bindings.JunkCleanSuccessTypeABinding.inflate(inflater, null, false)
        bindings.IntroTypeABinding.inflate(inflater, null, false)
        databinding.FragmentHomeTypeABinding.inflate(inflater, null, false)
        // Built with null attributes, as from code rather than XML.
        com.ixrerex.solarcleaner.ui.wifi.speed.Speedometer(app, null)
    }

    @Test
    fun sdkListReadsBothRawFiles() {
        // Both raw streams are parsed together; 16 entries, each with a non-empty description,
        // means every entry received its detail text.
        val list = sdk.SdkListParser.parse(app.resources.openRawResource(R.raw.sdks), app.resources.openRawResource(R.raw.sdk_detail))
        assertEquals(16, list.size)
        assertTrue(list.all { it.description.isNotEmpty() })
    }

    @Test
    fun speedTestWithoutItsServerReportsTheFailureAndKeepsTheStoredResults() {
        // This stored result must survive the failed run unchanged.
        PreferenceStore.putLong(app, "SPEED_TEST_DOWNLOAD", 42)
        // Binds a loopback socket on a free port and closes it through use, leaving a port nothing
        // listens on, so connections are refused.
        val closed = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        PreferenceStore.preferences(app).edit().putString("SPEED_TEST_SERVER", "http://127.0.0.1:$closed").commit()
        val viewModel = SpeedTestViewModel(app)
        viewModel.isRunning.value = true
        // runBlocking waits for the suspending test to finish before the assertions.
        runBlocking { speedtest.SpeedTestRunner(viewModel).startTest() }
        assertNotEquals(null, viewModel.status)
        // A failed run shows "-" for download, clears isRunning and leaves the stored 42 in place.
        assertEquals("-", viewModel.downloadSpeed.value)
        assertEquals(false, viewModel.isRunning.value)
        assertEquals(42L, PreferenceStore.getLong(app, "SPEED_TEST_DOWNLOAD"))
    }
}
