package fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click listener shared by several screens; kind 2: the welcome screen's options button (_new
 * layout).
 */
public class PositionClickListener implements View.OnClickListener {
    private final Fragment fragment;
    private final int kind;

    public PositionClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                IndexedClickListener.showPrivacyOptions(fragment.requireActivity());
                break;
        }
    }
}
