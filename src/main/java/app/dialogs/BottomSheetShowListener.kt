/*
 * Clears the background of the Material bottom-sheet container and sets its behavior to expanded
 * once the dialog is shown, so the sheet opens at full height with no default sheet background.
 */
package app.dialogs

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Makes the sheet background transparent and opens the sheet fully expanded
class BottomSheetShowListener(
    val fragment: BottomSheetDialogFragment,
    val mode: Int
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // Both branches run the same steps, so mode 0 and any other value give the same result.
        when (mode) {
            0 -> {
                val dialog = di as BottomSheetDialog
                val view = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                view?.background = null
                val layout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // The cast above throws unless di is a BottomSheetDialog, and !! throws if the
                // dialog has no view with the Material sheet id.
                BottomSheetBehavior.from(layout!!).state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                val dialog = di as BottomSheetDialog
                val view = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                view?.background = null
                val layout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                BottomSheetBehavior.from(layout!!).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
