/*
 * Holds the icon, title and size views of one storage card in the _new layout. setItem copies the
 * item's background, icon, title and size into them directly.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

import models.StorageItem;

/**
 * Binding of layout/layout_memory_info_card_new; one storage card (_new).
 */
public class LayoutMemoryInfoCardNewBinding extends LayoutBinding {
    public final ImageView icon;
    public final TextView title;
    public final TextView size;

    public LayoutMemoryInfoCardNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        size = root.findViewById(R.id.size);
    }

    /**
     * The root view takes the item's background so the whole card is tinted by it; the item must
     * be non-null.
     */
    public void setItem(StorageItem item) {
        getRoot().setBackground(item.background);
        icon.setImageDrawable(item.icon);
        title.setText(item.title);
        size.setText(item.size);
    }
}
