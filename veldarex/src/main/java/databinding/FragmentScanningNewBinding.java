package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_scanning_new; its views are bound once its screen is built.
 */
public class FragmentScanningNewBinding extends LayoutBinding {
    public FragmentScanningNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
