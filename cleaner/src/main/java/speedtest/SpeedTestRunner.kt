package speedtest

import android.content.Context
import com.pridadex.trustshieldantivirus.ui.speed_test.SpeedTestViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Measures ping, download and upload against the speed-test server named by the setting
 * SPEED_TEST_SERVER in the "alpha_settings" preferences (default http://localhost:8080, a server on
 * this machine; no outside host is contacted). Ping: average time of [SpeedTestViewModel.sampleCount]
 * HEAD requests to the server's root. Download: [SpeedTestViewModel.threadCount] parallel GETs of
 * the root, all bytes read. Upload: [SpeedTestViewModel.threadCount] parallel POSTs of
 * [UPLOAD_BYTES] bytes to /upload (any answer counts). Results go to the view model's LiveData and
 * to SPEED_TEST_PING / SPEED_TEST_DOWNLOAD / SPEED_TEST_UPLOAD / SPEED_TEST_TIME; a failure (no
 * server) leaves the stored values and reports "-" with the error in status.
 */
class SpeedTestRunner(val viewModel: SpeedTestViewModel) {

    suspend fun startTest() {
        val context = viewModel.applicationContext
        val server = serverUrl(context)
        try {
            val ping = withContext(Dispatchers.IO) { measurePing(server) }
            viewModel.ping.value = ping.toString()
            val download = withContext(Dispatchers.IO) { measureDownload(server) }
            viewModel.downloadSpeed.value = download.toString()
            val upload = withContext(Dispatchers.IO) { measureUpload(server) }
            viewModel.uploadSpeed.value = upload.toString()
            PreferenceStore.putLong(context, "SPEED_TEST_PING", ping)
            PreferenceStore.putLong(context, "SPEED_TEST_DOWNLOAD", download)
            PreferenceStore.putLong(context, "SPEED_TEST_UPLOAD", upload)
            PreferenceStore.putLong(context, "SPEED_TEST_TIME", System.currentTimeMillis())
            viewModel.status = null
        } catch (e: Exception) {
            viewModel.status = e.toString()
            viewModel.ping.value = "-"
            viewModel.downloadSpeed.value = "-"
            viewModel.uploadSpeed.value = "-"
        } finally {
            viewModel.isRunning.value = false
        }
    }

    private fun open(server: String, path: String, method: String): HttpURLConnection =
        (URL(server.trimEnd('/') + path).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = TIMEOUT_MS
            readTimeout = TIMEOUT_MS
        }

    // Milliseconds, averaged over the samples.
    private fun measurePing(server: String): Long {
        var total = 0L
        repeat(viewModel.sampleCount) {
            val start = System.nanoTime()
            val connection = open(server, "/", "HEAD")
            try {
                connection.responseCode
            } finally {
                connection.disconnect()
            }
            total += (System.nanoTime() - start) / 1_000_000
        }
        return total / viewModel.sampleCount
    }

    // Whole Mbps over all parallel transfers.
    private suspend fun measureDownload(server: String): Long = coroutineScope {
        val start = System.nanoTime()
        val bytes = (1..viewModel.threadCount).map {
            async {
                val connection = open(server, "/", "GET")
                try {
                    drain(connection.inputStream)
                } finally {
                    connection.disconnect()
                }
            }
        }.awaitAll().sum()
        mbps(bytes, System.nanoTime() - start)
    }

    private suspend fun measureUpload(server: String): Long = coroutineScope {
        val payload = ByteArray(UPLOAD_BYTES)
        val start = System.nanoTime()
        val bytes = (1..viewModel.threadCount).map {
            async {
                val connection = open(server, "/upload", "POST")
                connection.doOutput = true
                connection.setFixedLengthStreamingMode(payload.size)
                try {
                    connection.outputStream.use { it.write(payload) }
                    connection.responseCode
                    payload.size.toLong()
                } finally {
                    connection.disconnect()
                }
            }
        }.awaitAll().sum()
        mbps(bytes, System.nanoTime() - start)
    }

    private fun drain(input: InputStream): Long {
        val buffer = ByteArray(16 * 1024)
        var total = 0L
        input.use {
            while (true) {
                val n = it.read(buffer)
                if (n < 0) break
                total += n
            }
        }
        return total
    }

    // Bits per microsecond are megabits per second.
    private fun mbps(bytes: Long, nanos: Long): Long = bytes * 8L / maxOf(nanos / 1000L, 1L)

    companion object {
        const val DEFAULT_SERVER = "http://localhost:8080"
        const val TIMEOUT_MS = 10_000
        const val UPLOAD_BYTES = 1 shl 20

        @JvmStatic
        fun serverUrl(context: Context): String =
            PreferenceStore.preferences(context).getString("SPEED_TEST_SERVER", null) ?: DEFAULT_SERVER
    }
}
