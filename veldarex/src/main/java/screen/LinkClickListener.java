package screen;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.veldarex.veldarex.R;

import androidx.navigation.fragment.NavHostFragment;

/**
 * Click listener shared by several screens; kind 1: the home screen's APKs button (_new layout) opens the storage screen; kind 0: the cleaned screen's tips card opens the app usage.
 */
public class LinkClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public LinkClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).navigate(R.id.applicationUsageFragment);
                break;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.deviceMemoryFragment);
                break;
        }
    }
}
