/*
 * Watches a PIN field in PinActivity and asks PinActivity.updateSubmitButton to refresh the submit
 * button after each text change. The before and after callbacks do nothing.
 */
package applock.pin

import android.text.Editable
import android.text.TextWatcher
import com.ixrerex.solarcleaner.ui.applock.activities.PinActivity

class PinTextWatcher(
    val activity: PinActivity,
    val kind: Int,
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        when (kind) {
            0 -> Unit

            else -> Unit
        }
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
        when (kind) {
            0 -> Unit

            else -> Unit
        }
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        when (kind) {
            // This runs on every edit whatever kind is, so the button state follows each keystroke
            // and each deletion.
            0 -> PinActivity.updateSubmitButton(activity)
            else -> PinActivity.updateSubmitButton(activity)
        }
    }
}
