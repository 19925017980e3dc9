package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_recommended_to_delete_recycler_new; its views are bound once its screen is built.
 */
public class ItemRecommendedToDeleteRecyclerNewBinding extends LayoutBinding {
    public ItemRecommendedToDeleteRecyclerNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
