package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/layout_device_info; its views are bound once its screen is built.
 */
public class LayoutDeviceInfoBinding extends LayoutBinding {
    public LayoutDeviceInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
