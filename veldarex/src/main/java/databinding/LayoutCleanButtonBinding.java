package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/layout_clean_button: the home screen's header with its scan button.
 */
public class LayoutCleanButtonBinding extends LayoutBinding {
    public final Button actionButton;

    public LayoutCleanButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        actionButton = root.findViewById(R.id.action_button);
    }
}
