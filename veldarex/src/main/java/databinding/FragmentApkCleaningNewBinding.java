package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_apk_cleaning_new; its views are bound once its screen is built.
 */
public class FragmentApkCleaningNewBinding extends LayoutBinding {
    public FragmentApkCleaningNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
