package protection

import android.content.Context
import android.content.Intent

/**
 * The autostart ("Protected Apps") offer for vendors that stop background starts: the vendor
 * screens that may be opened, and the context the offer is shown in.
 */
class AutostartManager(val context: Context) {
    val protectedApps = ArrayList<Intent>()
}
