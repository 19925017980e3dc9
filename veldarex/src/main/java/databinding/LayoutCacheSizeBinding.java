package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/layout_cache_size; its views are bound once its screen is built.
 */
public class LayoutCacheSizeBinding extends LayoutBinding {
    public LayoutCacheSizeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
