/*
 * Binds the _new storage layout with the same ids as the plain one: the toolbar gets a nested
 * binding, and the loading view, card container and per-app list are found by id once. There are
 * no variables or bind() logic, so the screen code itself switches between loading and content.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/fragment_device_memory_new; the storage screen: toolbar, loading view, storage cards and per-app list.
 */
public class FragmentDeviceMemoryNewBinding extends LayoutBinding {
    public final LayoutBackArrowWithHeaderBinding toolbar;
    public final ProgressBar loadingView;
    public final LinearLayout cardsContainer;
    public final RecyclerView recyclerView;

    public FragmentDeviceMemoryNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = new LayoutBackArrowWithHeaderBinding(bindingComponent, root.findViewById(R.id.toolbar));
        loadingView = root.findViewById(R.id.loading_view);
        cardsContainer = root.findViewById(R.id.cards_container);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
