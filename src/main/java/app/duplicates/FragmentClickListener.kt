/*
 * Handles the two buttons of a DuplicatesSheet: mode 0 calls its stored function and then
 * dismisses it, any other mode only dismisses.
 */
package app.duplicates

import android.view.View

class FragmentClickListener(
    val owner: DuplicatesSheet,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                owner.viewModelFactory.invoke()
                owner.dismiss()
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
