/*
 * Abstract binding type for the layout inflated by inflate. It exposes a back button, an action
 * button and a RecyclerView as final fields, set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class RecyclerButtonsBinding extends ViewDataBinding {

    public static final int noId = 0;
    public final AppCompatButton actionButton;
    public final AppCompatImageButton backButton;
    public final RecyclerView recyclerView;

    public RecyclerButtonsBinding(Object bindingComponent, View root, AppCompatImageButton backButton, AppCompatButton actionButton, RecyclerView recyclerView) {
        // The 0 declares that no local fields are observed.
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }

    public static RecyclerButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The concrete subclass comes from the module's mapping for this layout id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_duplicate_photos, root, attachToRoot);
    }
}
