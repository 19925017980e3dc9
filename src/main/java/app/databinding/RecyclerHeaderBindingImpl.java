/*
 * Concrete RecyclerHeaderBinding whose rebind state is one dirty bit under the instance monitor.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it. No variables or observables are held, so a pass touches no view.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHeaderBindingImpl extends RecyclerHeaderBinding {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five ids mapped to 1 through 5, e.g. junk_details_recycler_view is 4; SparseIntArray.get
        // yields 0 for ids not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.junk_details_recycler_view, 4);
        sViewsWithIds.put(R.id.junk_details_action_button, 5);
    }

    public RecyclerHeaderBindingImpl(Object bindingComponent, View root, AppCompatImageButton backButton,
            AppCompatButton actionButton, RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, backButton, actionButton, recyclerView, titleText, subtitleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, so this marks the binding as pending.
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock; the framework later runs executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the monitor shared with both writers of the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Reports true for every id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observable fields, false says no rebind is needed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the bit under the lock, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

    /**
     * Public so that the module's DataBinderMapperImpl, which constructs this binding, can tag the
     * root view with it.
     */
    @Override
    public void setRootTag(View view) {
        // Defers fully to ViewDataBinding.setRootTag.
        super.setRootTag(view);
    }
}
