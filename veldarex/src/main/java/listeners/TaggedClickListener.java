package listeners;

import android.view.View;

import com.veldarex.veldarex.ui.fragment.WelcomeFragment;

/**
 * Click listener shared by several screens; kind 3: the welcome screen's privacy policy text (_new layout)
 * opens the policy.
 */
public class TaggedClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public TaggedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3:
                ((WelcomeFragment) target).openPrivacyPolicy();
                break;
        }
    }
}
