package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/layout_fragment_header; a screen's header with its back button.
 */
public class LayoutFragmentHeaderBinding extends LayoutBinding {
    public final Button button;

    public LayoutFragmentHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        button = root.findViewById(R.id.button);
    }
}
