package fragments;

import android.widget.CompoundButton;

import com.veldarex.veldarex.ui.fragment.WelcomeFragment;

/**
 * The rules checkbox of the welcome screen (_new layout): continue is possible only while it is ticked.
 */
public class WelcomeNewCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final WelcomeFragment fragment;

    public WelcomeNewCheckedListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.welcomeNewBinding.continueButton.setEnabled(isChecked);
    }
}
