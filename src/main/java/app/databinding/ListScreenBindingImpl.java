/*
 * Takes the list screen's five views ready-made and passes them up to ListScreenBinding. The
 * binding has no variables and observes no fields, and its only state is mDirtyFlags.
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a screen with a list and two buttons.
 */
public final class ListScreenBindingImpl extends ListScreenBinding {
    /**
     * Keys seven layout view IDs to slots 1 to 7, in the form ViewDataBinding.mapBindings takes.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bottom_divider, 1);
        VIEW_IDS.put(R.id.back_button, 2);
        VIEW_IDS.put(R.id.title_text, 3);
        VIEW_IDS.put(R.id.primary_text, 4);
        VIEW_IDS.put(R.id.divider, 5);
        VIEW_IDS.put(R.id.footer_button, 6);
        VIEW_IDS.put(R.id.recycler_list, 7);
    }

    /**
     * No lookup and no invalidateAll happen here, so mDirtyFlags stays 0 and hasPendingBindings is
     * false until something invalidates.
     */
    public ListScreenBindingImpl(Object _bindingComponent, View _root, AppCompatButton backButton,
            View headerDivider, RecyclerView recyclerList, AppCompatButton footerButton, View footerDivider) {
        super(_bindingComponent, _root, backButton, headerDivider, recyclerList, footerButton, footerDivider);
    }

@Override
    public final void executeBindings() {
        // This takes the same lock as invalidateAll and hasPendingBindings, so the flag stays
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
        // No variable is stored, and every ID and value gets true.
        boolean variableSet = true;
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
        // Nothing is observed, so a field change never sets the flag.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

    /**
     * Public so that the module's DataBinderMapperImpl, which constructs this binding, can tag the
     * root view with it.
     */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
