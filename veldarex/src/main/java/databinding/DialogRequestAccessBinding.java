package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/dialog_request_access; its views are bound once its screen is built.
 */
public class DialogRequestAccessBinding extends LayoutBinding {
    public DialogRequestAccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
