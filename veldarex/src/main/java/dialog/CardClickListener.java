package dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.veldarex.veldarex.R;

import androidx.navigation.fragment.NavHostFragment;

/**
 * Click listener shared by several screens; kind 1: the home screen's phone info button opens the device info.
 */
public class CardClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public CardClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.deviceInfoFragment);
                break;
        }
    }
}
