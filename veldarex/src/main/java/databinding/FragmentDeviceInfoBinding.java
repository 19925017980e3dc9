/*
 * Binds the device info screen as a toolbar binding plus seven nested line bindings, one per
 * device property, each built over its own included view. The seven setters only forward a
 * DeviceInfoItem to the matching line's setItem, so the line binding decides how the item is
 * shown; this class keeps no item of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

import info.DeviceInfoItem;

/**
 * Binding of layout/fragment_device_info; the device info screen: its toolbar and the seven lines.
 */
public class FragmentDeviceInfoBinding extends LayoutBinding {
    public final LayoutBackArrowWithHeaderBinding toolbar;
    public final LayoutDeviceInfoBinding brand;
    public final LayoutDeviceInfoBinding model;
    public final LayoutDeviceInfoBinding cpu;
    public final LayoutDeviceInfoBinding ram;
    public final LayoutDeviceInfoBinding storage;
    public final LayoutDeviceInfoBinding androidVersion;
    public final LayoutDeviceInfoBinding resolution;

    public FragmentDeviceInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Every nested binding shares this binding's component and wraps the view found by id, so
        // a missing id hands a null view to that nested binding.
        toolbar = new LayoutBackArrowWithHeaderBinding(bindingComponent, root.findViewById(R.id.toolbar));
        brand = new LayoutDeviceInfoBinding(bindingComponent, root.findViewById(R.id.brand));
        model = new LayoutDeviceInfoBinding(bindingComponent, root.findViewById(R.id.model));
        cpu = new LayoutDeviceInfoBinding(bindingComponent, root.findViewById(R.id.cpu));
        ram = new LayoutDeviceInfoBinding(bindingComponent, root.findViewById(R.id.ram));
        storage = new LayoutDeviceInfoBinding(bindingComponent, root.findViewById(R.id.storage));
        androidVersion = new LayoutDeviceInfoBinding(bindingComponent, root.findViewById(R.id.android_version));
        resolution = new LayoutDeviceInfoBinding(bindingComponent, root.findViewById(R.id.resolution));
    }

    /**
     * Forwards the item without a null check, so what happens on null is left to
     * LayoutDeviceInfoBinding.setItem.
     */
    public void setBrandInfo(DeviceInfoItem item) {
        brand.setItem(item);
    }

    public void setModelInfo(DeviceInfoItem item) {
        model.setItem(item);
    }

    public void setCpuInfo(DeviceInfoItem item) {
        cpu.setItem(item);
    }

    public void setRamInfo(DeviceInfoItem item) {
        ram.setItem(item);
    }

    public void setStorageInfo(DeviceInfoItem item) {
        storage.setItem(item);
    }

    public void setAndroidVersionInfo(DeviceInfoItem item) {
        androidVersion.setItem(item);
    }

    public void setResolutionInfo(DeviceInfoItem item) {
        resolution.setItem(item);
    }
}
