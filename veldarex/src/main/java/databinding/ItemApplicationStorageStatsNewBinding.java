package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_application_storage_stats_new; its views are bound once its screen is built.
 */
public class ItemApplicationStorageStatsNewBinding extends LayoutBinding {
    public ItemApplicationStorageStatsNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
