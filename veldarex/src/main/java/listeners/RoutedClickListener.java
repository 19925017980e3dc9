package listeners;

import android.view.View;

import com.veldarex.veldarex.ui.fragment.WelcomeFragment;

/**
 * Click listener shared by several screens; kind 2: the welcome screen's privacy policy text
 * opens the policy.
 */
public class RoutedClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public RoutedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                ((WelcomeFragment) target).openPrivacyPolicy();
                break;
        }
    }
}
