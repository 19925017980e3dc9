package fragments;

import android.widget.CompoundButton;

import com.veldarex.veldarex.ui.fragment.WelcomeFragment;

/**
 * The rules checkbox of the welcome screen: continue is possible only while it is ticked.
 */
public class WelcomeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final WelcomeFragment fragment;

    public WelcomeCheckedListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.welcomeBinding.continueButton.setEnabled(isChecked);
    }
}
