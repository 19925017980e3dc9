package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_application_usage; its views are bound once its screen is built.
 */
public class FragmentApplicationUsageBinding extends LayoutBinding {
    public FragmentApplicationUsageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
