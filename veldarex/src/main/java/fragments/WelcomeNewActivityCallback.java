package fragments;

import androidx.navigation.fragment.NavHostFragment;

import com.veldarex.veldarex.R;
import com.veldarex.veldarex.ui.fragment.WelcomeFragment;

/**
 * What follows the welcome screen (_new layout) once the rules are accepted: the home screen.
 */
public class WelcomeNewActivityCallback implements Runnable {
    private final WelcomeFragment fragment;

    public WelcomeNewActivityCallback(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_global_mainFragment);
    }
}
