/*
 * Wraps the app usage screen: the header view is given its own nested binding built from the same
 * binding component, and the list is found by id for the caller to fill.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.veldarex.veldarex.R;

/**
 * Binding of layout/fragment_application_usage; the app usage screen: its header and list.
 */
public class FragmentApplicationUsageBinding extends LayoutBinding {
    public final LayoutFragmentHeaderBinding header;
    public final RecyclerView recyclerView;

    public FragmentApplicationUsageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        header = new LayoutFragmentHeaderBinding(bindingComponent, root.findViewById(R.id.header));
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
