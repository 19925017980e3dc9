package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_cleaned; its views are bound once its screen is built.
 */
public class FragmentCleanedBinding extends LayoutBinding {
    public FragmentCleanedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
