package dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.veldarex.veldarex.R;

import androidx.navigation.fragment.NavHostFragment;

/**
 * Click listener shared by several screens; kind 2: the home screen's notifications button opens the app permissions; kind 1: the app usage screen's back button (_new layout).
 */
public class ToolbarClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public ToolbarClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
            case 2:
                NavHostFragment.findNavController(fragment).navigate(R.id.applicationPermissionsFragment);
                break;
        }
    }
}
