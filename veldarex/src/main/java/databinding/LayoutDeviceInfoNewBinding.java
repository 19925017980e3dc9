package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/layout_device_info_new; its views are bound once its screen is built.
 */
public class LayoutDeviceInfoNewBinding extends LayoutBinding {
    public LayoutDeviceInfoNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
