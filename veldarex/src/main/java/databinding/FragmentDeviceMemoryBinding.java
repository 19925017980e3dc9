package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_device_memory; its views are bound once its screen is built.
 */
public class FragmentDeviceMemoryBinding extends LayoutBinding {
    public FragmentDeviceMemoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
