package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the BlurView library (not served by any registry): a frame that, once set up over
 * its root, shows a translucent white veil instead of a live blur of what lies behind it.
 */
public class BlurView extends FrameLayout {
    private float blurRadius;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView setupWith(ViewGroup rootView) {
        setBackgroundColor(Color.argb(96, 255, 255, 255));
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        blurRadius = radius;
        return this;
    }

    public float getBlurRadius() {
        return blurRadius;
    }
}
