package dialog;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.veldarex.veldarex.R;

/**
 * Click listener shared by several screens; kind 1: the cleaned screen's tips card (_new layout) opens the app usage.
 */
public class OptionClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public OptionClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.applicationUsageFragment);
                break;
        }
    }
}
