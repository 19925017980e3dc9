package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_application_storage_stats_new; an app row (icon, name, details).
 */
public class ItemApplicationStorageStatsNewBinding extends ItemRowBinding {
    public ItemApplicationStorageStatsNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
