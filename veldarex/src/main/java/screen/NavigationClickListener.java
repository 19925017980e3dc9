package screen;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.veldarex.veldarex.R;

import androidx.navigation.fragment.NavHostFragment;

/**
 * Click listener shared by several screens; kind 2: the home screen's tips button (_new layout) opens the app usage; kind 1: the cleaned screen's APKs card (_new layout) opens the storage screen; kind 0: the app permissions screen's back button.
 */
public class NavigationClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public NavigationClickListener(Fragment fragment, int kind) {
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
                NavHostFragment.findNavController(fragment).navigate(R.id.deviceMemoryFragment);
                break;
            case 2:
                NavHostFragment.findNavController(fragment).navigate(R.id.applicationUsageFragment);
                break;
        }
    }
}
