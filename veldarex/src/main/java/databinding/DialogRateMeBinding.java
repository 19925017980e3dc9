/*
 * Looks up the rate and later buttons of the rate-me dialog once, when the binding is built, so
 * callers can attach click handlers to them.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/dialog_rate_me.
 */
public class DialogRateMeBinding extends LayoutBinding {
    public final Button rateButton;
    public final Button laterButton;

    public DialogRateMeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        rateButton = root.findViewById(R.id.rate_button);
        laterButton = root.findViewById(R.id.later_button);
    }
}
