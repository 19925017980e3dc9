package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_applications_recycler; an app row (icon, name, details).
 */
public class ItemApplicationsRecyclerBinding extends ItemRowBinding {
    public ItemApplicationsRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
