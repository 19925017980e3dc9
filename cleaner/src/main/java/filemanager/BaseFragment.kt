package filemanager

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * Base of the file manager fragment: its header button asks for access to all files, which
 * Android grants in the system settings (the app's own page before Android 11).
 */
abstract class BaseFragment : Fragment() {
    open fun requestPermission() {
        val uri = Uri.parse("package:" + requireContext().packageName)
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        }
        startActivity(intent)
    }
}
