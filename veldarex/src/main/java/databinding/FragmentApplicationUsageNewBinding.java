package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_application_usage_new; its views are bound once its screen is built.
 */
public class FragmentApplicationUsageNewBinding extends LayoutBinding {
    public FragmentApplicationUsageNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
