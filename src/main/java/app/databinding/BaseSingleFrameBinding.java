/*
 * Holds the single FrameLayout container of a one-frame layout and inflates R.layout.activity_main
 * with no parent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class BaseSingleFrameBinding extends ViewDataBinding {

    public static final int NO_BINDING_FLAG;

    @NonNull
    public final FrameLayout container;

    static {
        NO_BINDING_FLAG = 0;
    }

    public BaseSingleFrameBinding(Object _bindingComponent, View _root,
            FrameLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

    /**
     * With a null parent and attachToRoot false, LayoutInflater does not turn the root's layout_
     * attributes into layout params; whatever the root is later added to supplies them.
     */
    public static BaseSingleFrameBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }
}
