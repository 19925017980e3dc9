package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_apk; its views are bound once its screen is built.
 */
public class ItemApkBinding extends LayoutBinding {
    public ItemApkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
