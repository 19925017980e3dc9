package permissions

import android.Manifest
import androidx.fragment.app.Fragment

/** After the explanation, asks for location access with request code [kind] when the user agreed. */
class PermissionResultCallback(val fragment: Fragment, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) {
        if (agreed && fragment.isAdded) {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), kind)
        }
    }
}
