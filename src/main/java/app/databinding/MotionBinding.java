/*
 * Abstract binding type whose single view field is the MotionLayout passed in, with no observed
 * local fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MotionBinding extends ViewDataBinding {
    public final MotionLayout motionLayout;

    public MotionBinding(Object _bindingComponent, View _root, MotionLayout motionLayout) {
        super(_bindingComponent, _root, 0);
        this.motionLayout = motionLayout;
    }
}
