package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/dialog_rate_me_new; its views are bound once its screen is built.
 */
public class DialogRateMeNewBinding extends LayoutBinding {
    public DialogRateMeNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
