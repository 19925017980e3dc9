package referrer

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.storage.StorageMonitor
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reads the install referrer once the Play Store connection is up, hands it to analytics and
 * records IS_SENT in the "postback" preferences so later starts do not ask again. Any other
 * result leaves IS_SENT unset, so the next start tries again.
 */
class InterstitialListener(
    private val client: InstallReferrerClient,
    private val storage: StorageMonitor,
    private val context: Context
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                val referrer = client.installReferrer.installReferrer
                FirebaseAnalytics.getInstance(context)
                    .logEvent("install_referrer", Bundle().apply { putString("referrer", referrer) })
                storage.postbackPreferences.edit().putBoolean("IS_SENT", true).apply()
            } catch (e: Exception) {
                Log.w("TAG", "install referrer: $e")
            }
        }
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
