package dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.veldarex.veldarex.R;

import androidx.navigation.fragment.NavHostFragment;

/**
 * Click listener shared by several screens; kind 2: the home screen's phone info button (_new layout) opens the device info; kind 1: the cleaned screen's phone info card opens the device info.
 */
public class RowClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public RowClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.deviceInfoFragment);
                break;
            case 2:
                NavHostFragment.findNavController(fragment).navigate(R.id.deviceInfoFragment);
                break;
        }
    }
}
