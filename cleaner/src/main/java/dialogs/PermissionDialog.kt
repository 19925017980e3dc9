package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import model.PermissionType

/**
 * Explains [type] before it is asked for; [callback] gets true when the user agrees, false when
 * they decline.
 */
class PermissionDialog(val type: PermissionType, val callback: (Boolean) -> Unit) : DialogFragment() {
    /** For the system's re-creation alone, which closes the dialog: the callback did not survive. */
    constructor() : this(PermissionType.LOCATION, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(type.title)
            .setMessage(type.description)
            .setPositiveButton("Allow") { _, _ -> callback(true) }
            .setNegativeButton("Not now") { _, _ -> callback(false) }
            .create()
}
