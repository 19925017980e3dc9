/*
 * Finds the two buttons of a layout by ID, hands them to DualButtonBinding, then tags the root and
 * requests a first rebind. The binding has no variables, and its only state is mDirtyFlags, which
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with two buttons.
 */
public final class DualButtonBindingImpl extends DualButtonBinding {
    /**
     * Slot 0 is the root view, so the two IDs here make the bindings array three entries long.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.delete_confirm_button, 1);
        VIEW_IDS.put(R.id.delete_cancel_button, 2);
    }

    public DualButtonBindingImpl(View view, DataBindingComponent component) {
        // mapBindings walks the tree under view and fills a 3-entry array at the slots VIEW_IDS
        // names.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, VIEW_IDS));
    }

    private DualButtonBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order is the reverse of field order: delete_cancel_button is slot 2 and becomes
        // cancelButton, while delete_confirm_button is slot 1 and becomes confirmButton.
        super(component, view, (AppCompatButton) bindings[2], (AppCompatButton) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view,
        // before invalidateAll schedules the first pass.
        setRootTag(view);
        invalidateAll();
    }

@Override
    public final void executeBindings() {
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
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
