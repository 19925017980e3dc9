package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_applications_recycler_new; its views are bound once its screen is built.
 */
public class ItemApplicationsRecyclerNewBinding extends LayoutBinding {
    public ItemApplicationsRecyclerNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
