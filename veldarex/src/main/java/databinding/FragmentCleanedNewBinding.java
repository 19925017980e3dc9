package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_cleaned_new; its views are bound once its screen is built.
 */
public class FragmentCleanedNewBinding extends LayoutBinding {
    public FragmentCleanedNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
