package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/layout_memory_info_card_new; its views are bound once its screen is built.
 */
public class LayoutMemoryInfoCardNewBinding extends LayoutBinding {
    public LayoutMemoryInfoCardNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
