/*
 * Delete confirmation sheet built on the dialog_delete layout: the confirm button runs the
 * function passed to the constructor and closes the sheet, while cancel only closes it. Its dialog
 * opens expanded with no background through BottomSheetShowListener, and it dismisses itself when
 * re-created from saved state, since that path uses the no-argument constructor whose function
 * returns null.
 */
package app.duplicates

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.dialogs.BottomSheetShowListener
import app.databinding.DualButtonBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrerex.solarcleaner.R

class DuplicatesSheet(
    val viewModelFactory: () -> Any?
) : BottomSheetDialogFragment() {
    /** For the system's re-creation alone, which closes the sheet: its action did not survive. */
    constructor() : this({ null })

    lateinit var binding: DualButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialogStyle)
        // A non-null bundle marks a system re-creation; closing at once keeps the sheet from
        // showing with the empty function.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(BottomSheetShowListener(this, 1))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_delete, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener(FragmentClickListener(this, 0))
        binding.cancelButton.setOnClickListener(FragmentClickListener(this, 1))
    }
}
