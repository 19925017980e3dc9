/*
 * Binds the _new device info screen with the same ids and setter names as the plain one, but each
 * of the seven property lines is a LayoutDeviceInfoNewBinding. The setters only forward a
 * DeviceInfoItem to the matching line's setItem, so that line binding decides how the item is
 * shown; this class keeps no item of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

import info.DeviceInfoItem;

/**
 * Binding of layout/fragment_device_info_new; the device info screen: its toolbar and the seven lines.
 */
public class FragmentDeviceInfoNewBinding extends LayoutBinding {
    public final LayoutBackArrowWithHeaderBinding toolbar;
    public final LayoutDeviceInfoNewBinding brand;
    public final LayoutDeviceInfoNewBinding model;
    public final LayoutDeviceInfoNewBinding cpu;
    public final LayoutDeviceInfoNewBinding ram;
    public final LayoutDeviceInfoNewBinding storage;
    public final LayoutDeviceInfoNewBinding androidVersion;
    public final LayoutDeviceInfoNewBinding resolution;

    public FragmentDeviceInfoNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Every nested binding shares this binding's component and wraps the view found by id, so
        // a missing id hands a null view to that nested binding.
        toolbar = new LayoutBackArrowWithHeaderBinding(bindingComponent, root.findViewById(R.id.toolbar));
        brand = new LayoutDeviceInfoNewBinding(bindingComponent, root.findViewById(R.id.brand));
        model = new LayoutDeviceInfoNewBinding(bindingComponent, root.findViewById(R.id.model));
        cpu = new LayoutDeviceInfoNewBinding(bindingComponent, root.findViewById(R.id.cpu));
        ram = new LayoutDeviceInfoNewBinding(bindingComponent, root.findViewById(R.id.ram));
        storage = new LayoutDeviceInfoNewBinding(bindingComponent, root.findViewById(R.id.storage));
        androidVersion = new LayoutDeviceInfoNewBinding(bindingComponent, root.findViewById(R.id.android_version));
        resolution = new LayoutDeviceInfoNewBinding(bindingComponent, root.findViewById(R.id.resolution));
    }

    /**
     * Forwards the item without a null check, so what happens on null is left to
     * LayoutDeviceInfoNewBinding.setItem.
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
