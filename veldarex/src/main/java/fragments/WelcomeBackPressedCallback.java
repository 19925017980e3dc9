package fragments;

import androidx.activity.OnBackPressedCallback;

/**
 * Back is ignored on the welcome screen: the rules must be accepted first.
 */
public class WelcomeBackPressedCallback extends OnBackPressedCallback {
    public WelcomeBackPressedCallback() {
        super(true);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
