package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/layout_cache_size; the cache size line of the cleaned screen.
 */
public class LayoutCacheSizeBinding extends LayoutBinding {
    public final TextView cacheSizeText;

    public LayoutCacheSizeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        cacheSizeText = root.findViewById(R.id.cache_size_text);
    }
}
