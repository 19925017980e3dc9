package dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.veldarex.veldarex.R;

import home.Destinations;

/**
 * Click listener shared by several screens; kind 2: the home screen's scan button (_new layout) opens the scan.
 */
public class PanelClickListener implements View.OnClickListener {
    private final int kind;
    private final Fragment fragment;

    public PanelClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                Destinations.open(fragment, R.id.scanningFragment);
                break;
        }
    }
}
