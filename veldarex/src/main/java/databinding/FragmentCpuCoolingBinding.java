package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_cpu_cooling; its views are bound once its screen is built.
 */
public class FragmentCpuCoolingBinding extends LayoutBinding {
    public FragmentCpuCoolingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
