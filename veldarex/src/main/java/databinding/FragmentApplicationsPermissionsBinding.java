package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/fragment_applications_permissions; its views are bound once its screen is built.
 */
public class FragmentApplicationsPermissionsBinding extends LayoutBinding {
    public FragmentApplicationsPermissionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
