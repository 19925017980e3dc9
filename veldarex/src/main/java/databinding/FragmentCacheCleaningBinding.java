package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_cache_cleaning; its views are bound once its screen is built.
 */
public class FragmentCacheCleaningBinding extends LayoutBinding {
    public FragmentCacheCleaningBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
