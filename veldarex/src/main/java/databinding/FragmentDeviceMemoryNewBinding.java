package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_device_memory_new; its views are bound once its screen is built.
 */
public class FragmentDeviceMemoryNewBinding extends LayoutBinding {
    public FragmentDeviceMemoryNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
