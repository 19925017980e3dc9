package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_recommended_to_delete_recycler; an app row (icon, name, details).
 */
public class ItemRecommendedToDeleteRecyclerBinding extends ItemRowBinding {
    public ItemRecommendedToDeleteRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
