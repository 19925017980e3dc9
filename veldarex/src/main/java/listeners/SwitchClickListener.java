package listeners;

import android.content.Context;
import android.view.View;

import com.veldarex.veldarex.ui.activity.MainActivity;
import com.veldarex.veldarex.ui.fragment.WelcomeFragment;

/**
 * Click listener shared by several screens; kind 2: the welcome screen's continue button accepts
 * the rules, shows the pending ad if there is one, and goes on (the host's welcomeCallback).
 */
public class SwitchClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                acceptRules((WelcomeFragment) target);
                break;
        }
    }

    /** Also the continue button of the _new layout (KeyedClickListener kind 3). */
    public static void acceptRules(WelcomeFragment fragment) {
        fragment.requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_ACCEPTED_RULES", true).apply();
        fragment.dismissConsentForm();
        MainActivity host = (MainActivity) fragment.requireActivity();
        if (host.welcomeCallback != null) {
            host.welcomeCallback.run();
        }
    }
}
