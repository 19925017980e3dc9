package screen;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.veldarex.veldarex.R;

import androidx.navigation.fragment.NavHostFragment;

/**
 * Click listener shared by several screens; kind 1: the home screen's notifications button (_new layout) opens the app permissions; kind 0: the cleaned screen's notifications card opens the app permissions.
 */
public class EntryClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public EntryClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).navigate(R.id.applicationPermissionsFragment);
                break;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.applicationPermissionsFragment);
                break;
        }
    }
}
