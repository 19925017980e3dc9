package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_application_storage_stats; an app row (icon, name, details).
 */
public class ItemApplicationStorageStatsBinding extends ItemRowBinding {
    public ItemApplicationStorageStatsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
