package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/layout_clean_button_new: the home screen's header with its scan button.
 */
public class LayoutCleanButtonNewBinding extends LayoutBinding {
    public final Button button;

    public LayoutCleanButtonNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        button = root.findViewById(R.id.button);
    }
}
