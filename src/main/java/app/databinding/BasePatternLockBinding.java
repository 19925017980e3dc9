/*
 * Holds typed references to a pattern-lock screen's action button, PatternLockView, title label
 * and a ConstraintLayout stored as root, each set once by the constructor; the 0 local field count
 * means nothing observable is tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.andrognito.patternlockview.PatternLockView;

public abstract class BasePatternLockBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final PatternLockView patternLockView;

    @NonNull
    public final TextView patternTitle;

    /**
     * This field is the ConstraintLayout passed in, not necessarily the view getRoot() returns:
     * PatternLockScreenBinding fills it from the form_container slot while its root view is a
     * RelativeLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    public BasePatternLockBinding(Object _bindingComponent, View _root,
            AppCompatButton actionButton, PatternLockView patternLockView, TextView patternTitle,
            ConstraintLayout root) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.patternLockView = patternLockView;
        this.patternTitle = patternTitle;
        this.root = root;
    }
}
