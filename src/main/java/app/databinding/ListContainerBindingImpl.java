/*
 * Passes a ready-made ViewGroup up to ContainerBinding and keeps one dirty flag. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 * There are no variables or observed fields, and the constructor neither looks up views nor
 * invalidates, so the flag starts at 0.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for a layout that hosts a view group.
 */
public final class ListContainerBindingImpl extends ContainerBinding {
    /**
     * Keys five layout view IDs to slots 1 to 5, in the form ViewDataBinding.mapBindings takes.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.icon_image, 1);
        VIEW_IDS.put(R.id.item_title_text, 2);
        VIEW_IDS.put(R.id.subtitle_view, 3);
        VIEW_IDS.put(R.id.junk_folder_expand_image, 4);
        VIEW_IDS.put(R.id.junk_folder_size_text, 5);
    }

    public ListContainerBindingImpl(Object _bindingComponent, View _root, ViewGroup containerGroup) {
        super(_bindingComponent, _root, containerGroup);
    }

@Override
    public final void executeBindings() {
        // This takes the same lock as invalidateAll and hasPendingBindings so the flag stays
        // consistent across threads.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
@Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
@Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // No variable is stored, and every ID and value gets true.
        return variableSet;
    }
@Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
@Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
