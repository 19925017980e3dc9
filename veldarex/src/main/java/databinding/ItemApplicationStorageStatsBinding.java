package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_application_storage_stats; its views are bound once its screen is built.
 */
public class ItemApplicationStorageStatsBinding extends LayoutBinding {
    public ItemApplicationStorageStatsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
