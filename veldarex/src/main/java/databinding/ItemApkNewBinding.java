package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_apk_new; its views are bound once its screen is built.
 */
public class ItemApkNewBinding extends LayoutBinding {
    public ItemApkNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
