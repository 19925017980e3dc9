/*
 * Wraps the app permissions screen: the header is given its own nested binding built from the same
 * binding component, and the list is found by id once for the caller to give an adapter.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/fragment_applications_permissions; the app permissions screen: its header and list.
 */
public class FragmentApplicationsPermissionsBinding extends LayoutBinding {
    public final LayoutFragmentHeaderBinding header;
    public final RecyclerView recyclerView;

    public FragmentApplicationsPermissionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        header = new LayoutFragmentHeaderBinding(bindingComponent, root.findViewById(R.id.header));
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
