/*
 * Builds one of two objects for a LockScreen when invoked. Kind 0 returns an AdLoaderHolder backed
 * by a NativeAdLoaderImpl. Any other kind returns the system Vibrator service. Before building the
 * holder, the kind-0 path also opens a shared preferences file, probes the Android keystore and
 * creates a single-thread executor.
 */
package applock.pin

import android.content.Context
import android.os.Vibrator
import auth.AdLoaderHolder
import auth.NativeAdLoaderImpl
import com.ixrerex.solarcleaner.ui.applock.activities.LockScreen
import crypto.AdRequestBuilder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.crypto.KeyGenerator

class ProviderFactory(
    val screen: LockScreen,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val context: Context = screen
        return when (kind) {
            0 -> {
                val requestBuilder = AdRequestBuilder()
                context.getSharedPreferences("<Goldfinger IV>", 0)
                // Keystore lookups only probe support; failures are ignored
                try {
                    KeyStore.getInstance("AndroidKeyStore")
                    KeyGenerator.getInstance("AES", "AndroidKeyStore")
                } catch (e: Exception) {
                }
                Executors.newSingleThreadExecutor()
                AdLoaderHolder(context, NativeAdLoaderImpl(requestBuilder))
            }
            else -> {
                // The non-null cast throws if getSystemService returns null.
                context.getSystemService("vibrator") as Vibrator
            }
        }
    }
}
