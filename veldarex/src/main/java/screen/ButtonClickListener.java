package screen;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.veldarex.veldarex.R;

import androidx.navigation.fragment.NavHostFragment;

/**
 * Click listener shared by several screens; kind 1: the home screen's APKs button opens the storage screen; kind 0: the app usage screen's back button.
 */
public class ButtonClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public ButtonClickListener(int kind, Fragment fragment) {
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
        }
    }
}
