package fragments;

import androidx.navigation.fragment.NavHostFragment;

import com.veldarex.veldarex.R;
import com.veldarex.veldarex.ui.fragment.WelcomeFragment;

/**
 * What follows the welcome screen once the rules are accepted: the home screen.
 */
public class WelcomeActivityCallback implements Runnable {
    private final WelcomeFragment fragment;

    public WelcomeActivityCallback(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_global_mainFragment);
    }
}
