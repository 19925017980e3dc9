package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_recommended_to_delete_recycler_new; an app row (icon, name, details).
 */
public class ItemRecommendedToDeleteRecyclerNewBinding extends ItemRowBinding {
    public ItemRecommendedToDeleteRecyclerNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
