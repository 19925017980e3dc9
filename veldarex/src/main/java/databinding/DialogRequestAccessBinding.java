/*
 * Looks up the provide and cancel buttons of the access request dialog once, when the binding is
 * built; a missing id leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/dialog_request_access.
 */
public class DialogRequestAccessBinding extends LayoutBinding {
    public final Button provideButton;
    public final Button cancelButton;

    public DialogRequestAccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        provideButton = root.findViewById(R.id.provide_button);
        cancelButton = root.findViewById(R.id.cancel_button);
    }
}
