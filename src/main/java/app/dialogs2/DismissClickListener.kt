/*
 * On a click, dismisses the owning FakeVersionDialog's dialog if one is set, then runs that
 * owner's onConfirm callback.
 */
package app.dialogs2

import android.view.View

class DismissClickListener(owner: FakeVersionDialog, mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 and every other mode run the same steps. When dialog is still null the callback
        // runs anyway.
        when (this.mode) {
            0 -> {
                val host = this.owner
                val dialog = host.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                host.onConfirm.invoke()
            }

            else -> {
                val host = this.owner
                val dialog = host.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                host.onConfirm.invoke()
            }
        }
    }

    private val owner: FakeVersionDialog
    private val mode: Int

    init {
        this.owner = owner
        this.mode = mode
    }
}
