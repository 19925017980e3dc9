/*
 * Shared base for the app row bindings: it finds the icon, name and details views by id once, when
 * the row is built. The subclasses shown here differ only in the layout they are given.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

/**
 * Base of the app list rows' bindings: icon, name and details.
 */
public abstract class ItemRowBinding extends LayoutBinding {
    public final ImageView icon;
    public final TextView name;
    public final TextView details;

    protected ItemRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        icon = root.findViewById(R.id.icon);
        name = root.findViewById(R.id.name);
        details = root.findViewById(R.id.details);
    }
}
