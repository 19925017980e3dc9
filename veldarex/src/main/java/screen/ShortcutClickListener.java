package screen;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.veldarex.veldarex.R;

/**
 * Click listener shared by several screens; kind 0: the app permissions screen's back button (_new layout); kind 1: the cleaned screen's phone info card (_new layout) opens the device info.
 */
public class ShortcutClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public ShortcutClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.deviceInfoFragment);
                break;
        }
    }
}
