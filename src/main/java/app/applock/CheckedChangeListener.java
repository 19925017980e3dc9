/*
 * Checked-change listener that reads AppViewHolder.UNSET and takes no other action when a switch
 * toggles.
 */
package app.applock;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        int unset = AppViewHolder.UNSET;
    }
}
