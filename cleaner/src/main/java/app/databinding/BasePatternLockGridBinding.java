/*
 * Holds the views of the lock screen's layout as public final fields that callers read directly. A
 * subclass passes each view to the constructor in its fixed order, and the constructor stores each
 * one exactly as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.andrognito.patternlockview.PatternLockView;

/**
 * Base of PatternLockGridBinding: the views of activity_lock (the pattern view and the PIN keypad).
 */
public abstract class BasePatternLockGridBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ImageView imageView1;
    public final ImageView imageView2;
    /**
     * button1 to button12 keep their numbered names; gridLayout sits between button11 and button12
     * in both the field list and the constructor's parameter order.
     */
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;
    public final Button button6;
    public final Button button7;
    public final Button button8;
    public final Button button9;
    public final Button button10;
    public final Button button11;
    public final GridLayout gridLayout;
    public final Button button12;
    public final RelativeLayout relativeLayout;
    public final PatternLockView patternLockView;
    public final TextView textView;

    /**
     * Arguments are positional, so a caller that swaps two views of the same type still compiles
     * but binds them to the wrong fields.
     */
    public BasePatternLockGridBinding(Object _bindingComponent, View _root, LinearLayout rootLayout,
            ImageView imageView1, ImageView imageView2, Button button1, Button button2, Button button3,
            Button button4, Button button5, Button button6, Button button7, Button button8, Button button9,
            Button button10, Button button11, GridLayout gridLayout, Button button12, RelativeLayout relativeLayout,
            PatternLockView patternLockView, TextView textView) {
        // The final 0 tells ViewDataBinding there are no observable fields to watch, so no data
        // change triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.button11 = button11;
        this.gridLayout = gridLayout;
        this.button12 = button12;
        this.relativeLayout = relativeLayout;
        this.patternLockView = patternLockView;
        this.textView = textView;
    }

    /**
     * Public so that the module's DataBinderMapperImpl, which constructs this binding, can tag the
     * root view with it.
     */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
