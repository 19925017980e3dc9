package listeners;

import android.view.View;

import com.veldarex.veldarex.ui.fragment.WelcomeFragment;

/**
 * Click listener shared by several screens; kind 3: the welcome screen's continue button (_new
 * layout).
 */
public class KeyedClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public KeyedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3:
                SwitchClickListener.acceptRules((WelcomeFragment) target);
                break;
        }
    }
}
