package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/layout_fragment_header; its views are bound once its screen is built.
 */
public class LayoutFragmentHeaderBinding extends LayoutBinding {
    public LayoutFragmentHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
