/*
 * Holds the title and value views of one device info line. setItem writes an item's title resource
 * and value straight into them, bypassing the dirty flag and rebind path used by bindings with
 * variables.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

import info.DeviceInfoItem;

/**
 * Binding of layout/layout_device_info; one line of the device info screen.
 */
public class LayoutDeviceInfoBinding extends LayoutBinding {
    public final TextView title;
    public final TextView value;

    public LayoutDeviceInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        title = root.findViewById(R.id.title);
        value = root.findViewById(R.id.value);
    }

    /**
     * The item must be non-null; titleRes goes to setText(int), which reads it as a string
     * resource id.
     */
    public void setItem(DeviceInfoItem item) {
        title.setText(item.titleRes);
        value.setText(item.value);
    }
}
