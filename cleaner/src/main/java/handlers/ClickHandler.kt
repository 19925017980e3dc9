package handlers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Kind 5: the data settings screen's back button, back to the previous screen. */
class ClickHandler(val fragment: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            5 -> fragment.findNavController().popBackStack()
        }
    }
}
