/*
 * Pops the navigation back stack of the given fragment when kind is 2; any other kind makes the
 * click do nothing. Note that the constructor takes the fragment first and the kind second.
 */
package fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.veldarex.veldarex.R;

/**
 * Click listener shared by several screens; kind 2: the device info screen's back button.
 */
public class TargetClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public TargetClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only case 2 is handled, so a listener built with, for example, kind 1 silently ignores
        // every click.
        switch (kind) {
            case 2:
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
        }
    }
}
