package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_device_info; its views are bound once its screen is built.
 */
public class FragmentDeviceInfoBinding extends LayoutBinding {
    public FragmentDeviceInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
