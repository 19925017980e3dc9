package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_scanning; its views are bound once its screen is built.
 */
public class FragmentScanningBinding extends LayoutBinding {
    public FragmentScanningBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
