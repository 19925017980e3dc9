package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.veldarex.veldarex.R;

/**
 * Click listener shared by several screens; kind 3: the storage screen's back button (_new layout).
 */
public class ActionClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public ActionClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3:
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
        }
    }
}
