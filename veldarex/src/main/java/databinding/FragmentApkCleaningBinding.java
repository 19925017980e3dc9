package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_apk_cleaning; its views are bound once its screen is built.
 */
public class FragmentApkCleaningBinding extends LayoutBinding {
    public FragmentApkCleaningBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
