package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_apk_clean_new; its views are bound once its screen is built.
 */
public class FragmentApkCleanNewBinding extends LayoutBinding {
    public FragmentApkCleanNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
