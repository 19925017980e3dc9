package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_applications_recycler_new; an app row (icon, name, details).
 */
public class ItemApplicationsRecyclerNewBinding extends ItemRowBinding {
    public ItemApplicationsRecyclerNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
