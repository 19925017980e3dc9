package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/layout_memory_info_card; its views are bound once its screen is built.
 */
public class LayoutMemoryInfoCardBinding extends LayoutBinding {
    public LayoutMemoryInfoCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
