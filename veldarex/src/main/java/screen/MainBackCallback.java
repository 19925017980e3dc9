package screen;

import androidx.activity.OnBackPressedCallback;

/**
 * The first back press on the home screen is taken; the next one leaves the app.
 */
public class MainBackCallback extends OnBackPressedCallback {
    public MainBackCallback() {
        super(true);
    }

    @Override
    public void handleOnBackPressed() {
        setEnabled(false);
    }
}
