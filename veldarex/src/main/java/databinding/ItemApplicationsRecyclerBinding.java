package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_applications_recycler; its views are bound once its screen is built.
 */
public class ItemApplicationsRecyclerBinding extends LayoutBinding {
    public ItemApplicationsRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
