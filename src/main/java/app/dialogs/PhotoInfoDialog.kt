/*
 * Bottom sheet that explains one cleanup or permission topic: the CleanupType picks an icon, a
 * title and a message, which are written into the inflated layout once the view exists. Its dialog
 * gets a BottomSheetShowListener, so it opens expanded with no sheet background. The type and
 * function come only from the primary constructor, so a sheet rebuilt from saved state closes
 * itself in onCreate rather than show the default content.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.applock.CheckChangeDispatcher
import app.applock.callbacks.ViewClickListener
import app.databinding.ToggleRowBinding
import app.model.CleanupType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrerex.solarcleaner.R

class PhotoInfoDialog(
    val type: CleanupType,
    val viewModelFactory: () -> Any?
) : BottomSheetDialogFragment() {
    /** For the system's re-creation alone, which closes the sheet: its type and action did not survive. */
    constructor() : this(CleanupType.USAGE, { null })

    lateinit var binding: ToggleRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog runs, for the dialog to be built with
        // it.
        setStyle(STYLE_NORMAL, R.style.MyDialogStyle)
        // A non-null bundle means the system re-created the fragment through the no-argument
        // constructor, so the sheet is closed at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener(this, 0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog_permission layout is bound through ToggleRowBinding; onViewCreated reaches
        // its icon, texts, switch and button through this binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_permission, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // None of the three when expressions has an else branch, so a new CleanupType value will
        // not compile until it is mapped in each; similar photos and large files share one icon.
        val iconRes = when (type) {
            CleanupType.CLEAN_JUNK -> R.drawable.cleaning
            CleanupType.CLEAN_DUPLICATES -> R.drawable.duplicate
            CleanupType.CLEAN_SIMILAR_PHOTOS -> R.drawable.images
            CleanupType.CLEAN_LARGE_FILES -> R.drawable.images
            CleanupType.STORAGE -> R.drawable.permission_storage
            CleanupType.USAGE -> R.drawable.permission_usage
            CleanupType.AUTOSTART -> R.drawable.permission_autostart
            CleanupType.OVERLAY -> R.drawable.permission_overlay
        }
        binding.iconImage.setImageResource(iconRes)

        val titleRes = when (type) {
            CleanupType.CLEAN_JUNK -> R.string.temp_deleted
            CleanupType.CLEAN_DUPLICATES -> R.string.deleted_duplicates
            CleanupType.CLEAN_SIMILAR_PHOTOS -> R.string.similar_photos
            CleanupType.CLEAN_LARGE_FILES -> R.string.large_files
            CleanupType.STORAGE -> R.string.permission_storage_title
            CleanupType.USAGE -> R.string.permission_usage_title
            CleanupType.AUTOSTART -> R.string.permission_autostart_title
            CleanupType.OVERLAY -> R.string.permission_overlay_title
        }
        // The title goes into secondaryText and the longer message into primaryText.
        binding.secondaryText.text = getString(titleRes)

        val messageRes = when (type) {
            CleanupType.CLEAN_JUNK -> R.string.temporary_persistent
            CleanupType.CLEAN_DUPLICATES -> R.string.duplicates_details
            CleanupType.CLEAN_SIMILAR_PHOTOS -> R.string.similar_photo_details
            CleanupType.CLEAN_LARGE_FILES -> R.string.large_files_details
            CleanupType.STORAGE -> R.string.permission_storage_details
            CleanupType.USAGE -> R.string.permission_usage_details
            CleanupType.AUTOSTART -> R.string.permission_autostart_details
            CleanupType.OVERLAY -> R.string.permission_overlay_details
        }
        binding.primaryText.text = getString(messageRes)

        binding.toggleSwitch.setOnCheckedChangeListener(CheckChangeDispatcher(this, 2))
        binding.actionButton.setOnClickListener(ViewClickListener(this, 11))
    }
}
