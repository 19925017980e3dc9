package home

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import listeners.WifiFragmentListener
import model.CardType
import prefs.PreferenceStore

/**
 * HomeFragmentTypeA's callbacks: a tapped problem card opens its section; the autostart check's
 * true (a brand that stops background starts) offers the app's settings once a day (AUTOSTART).
 */
class AdapterListener(val fragment: Fragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (value) {
            is CardType -> WifiFragmentListener(fragment, 12).invoke(value)
            true -> {
                val context = fragment.context ?: return
                PreferenceStore.putLong(context, "AUTOSTART", System.currentTimeMillis())
                AlertDialog.Builder(context)
                    .setTitle("Autostart")
                    .setMessage("Allow the app to start in the background so its protection keeps running.")
                    .setPositiveButton("Open settings") { _, _ ->
                        fragment.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                        )
                    }
                    .setNegativeButton("Not now", null)
                    .show()
            }
        }
    }
}
