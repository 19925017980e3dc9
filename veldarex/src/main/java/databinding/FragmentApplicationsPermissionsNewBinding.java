package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_applications_permissions_new; its views are bound once its screen is built.
 */
public class FragmentApplicationsPermissionsNewBinding extends LayoutBinding {
    public FragmentApplicationsPermissionsNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
