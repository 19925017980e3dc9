package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_apk_clean; its views are bound once its screen is built.
 */
public class FragmentApkCleanBinding extends LayoutBinding {
    public FragmentApkCleanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
