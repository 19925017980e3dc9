package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/layout_back_arrow_with_header; its views are bound once its screen is built.
 */
public class LayoutBackArrowWithHeaderBinding extends LayoutBinding {
    public LayoutBackArrowWithHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
