package baseui;

import androidx.activity.OnBackPressedCallback;

/**
 * Back is ignored while the splash screen waits for consent.
 */
public class SplashBackPressedCallback extends OnBackPressedCallback {
    public SplashBackPressedCallback() {
        super(true);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
