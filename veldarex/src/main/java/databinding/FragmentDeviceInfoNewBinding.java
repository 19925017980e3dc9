package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_device_info_new; its views are bound once its screen is built.
 */
public class FragmentDeviceInfoNewBinding extends LayoutBinding {
    public FragmentDeviceInfoNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
