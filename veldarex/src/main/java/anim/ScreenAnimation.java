package anim;

import android.view.View;

/**
 * How a screen's content appears.
 */
public enum ScreenAnimation {
    DEFAULT;

    public void start(View content) {
        content.setAlpha(0f);
        content.animate().alpha(1f).setDuration(300L).start();
    }
}
