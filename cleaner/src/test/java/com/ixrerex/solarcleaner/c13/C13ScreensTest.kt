package com.ixrerex.solarcleaner.c13

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.ixrerex.solarcleaner.R
import com.pridadex.trustshieldantivirus.ui.speed_test.SpeedTestViewModel
import com.sun.net.httpserver.HttpServer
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
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class C13ScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun layoutsInflateWithTheirBindings() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_SolarCleaner))
        databinding.SpeedTestBinding.inflate(inflater, null, false)
        databinding.AboutBinding.inflate(inflater, null, false)
        databinding.AboutDataSettingsBinding.inflate(inflater, null, false)
        databinding.FragmentAboutSdkBinding.inflate(inflater, null, false)
        val wifi = databinding.WifiFragmentBinding.inflate(inflater, null, false)
        wifi.chartView.show(listOf("a" to 1f, "b" to 2f))
        U2.BluetoothBinding.inflate(inflater, null, false)
        U2.PermissionIntroBinding.inflate(inflater, null, false)
        U2.PermissionBatteryBinding.inflate(inflater, null, false)
        bindings.JunkCleanSuccessTypeABinding.inflate(inflater, null, false)
        bindings.IntroTypeABinding.inflate(inflater, null, false)
        databinding.FragmentHomeTypeABinding.inflate(inflater, null, false)
        com.ixrerex.solarcleaner.ui.wifi.speed.Speedometer(app, null)
    }

    @Test
    fun sdkListReadsBothRawFiles() {
        val list = sdk.SdkListParser.parse(app.resources.openRawResource(R.raw.sdks), app.resources.openRawResource(R.raw.sdk_detail))
        assertEquals(16, list.size)
        assertTrue(list.all { it.description.isNotEmpty() })
    }

    @Test
    fun speedTestMeasuresAgainstTheConfiguredLocalServer() {
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        val body = ByteArray(2 shl 20)
        server.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            if (exchange.requestMethod == "HEAD") {
                exchange.sendResponseHeaders(200, -1)
            } else if (exchange.requestMethod == "GET") {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            } else {
                exchange.sendResponseHeaders(200, -1)
            }
            exchange.close()
        }
        server.start()
        try {
            PreferenceStore.preferences(app).edit()
                .putString("SPEED_TEST_SERVER", "http://localhost:" + server.address.port).commit()
            val viewModel = SpeedTestViewModel(app)
            viewModel.isRunning.value = true
            runBlocking { speedtest.SpeedTestRunner(viewModel).startTest() }
            assertEquals(null, viewModel.status)
            assertEquals(false, viewModel.isRunning.value)
            assertNotEquals("-", viewModel.downloadSpeed.value)
            assertNotEquals(0L, PreferenceStore.getLong(app, "SPEED_TEST_TIME"))
            assertTrue(PreferenceStore.getLong(app, "SPEED_TEST_DOWNLOAD") > 0)
        } finally {
            server.stop(0)
        }
    }
}
