package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_ram_cleaning; its views are bound once its screen is built.
 */
public class FragmentRamCleaningBinding extends LayoutBinding {
    public FragmentRamCleaningBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
