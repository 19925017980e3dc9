package home

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The problems sheet's callback; the screen reacts to no state change. */
class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
