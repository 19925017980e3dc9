/*
 * Finds the toolbar's back button by id once, at construction; the binding has no variables, so
 * callers attach the button's click handling themselves.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/layout_back_arrow_with_header; a screen's toolbar with its back button.
 */
public class LayoutBackArrowWithHeaderBinding extends LayoutBinding {
    public final Button backButton;

    public LayoutBackArrowWithHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.back_button);
    }
}
