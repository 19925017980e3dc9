package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_recommended_to_delete_recycler; its views are bound once its screen is built.
 */
public class ItemRecommendedToDeleteRecyclerBinding extends LayoutBinding {
    public ItemRecommendedToDeleteRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
