package com.ixrerex.solarcleaner.ui.applications

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import filters.PermissionFilter

/** Lets the user pick which permission group of the app to configure. */
class ConfigurationDialogFragment(
    val app: App,
    val onPick: (PermissionFilter) -> Unit,
) : DialogFragment() {
    /** For the system's re-creation alone, which closes the dialog: the app and callback did not survive. */
    constructor() : this(App("", "", null, 0L, 0L), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val filters = PermissionFilter.entries
        return AlertDialog.Builder(requireContext())
            .setTitle(app.label)
            .setItems(filters.map { it.name.lowercase().replace('_', ' ') }.toTypedArray()) { _, which ->
                onPick(filters[which])
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
