/*
 * Concrete binding for a layout with a back button, three AppLockButton views and a confirm
 * button. The public constructor has the data binding library map the inflated view tree into an
 * array by id, and the private constructor casts those slots into the fields of
 * AppLockButtonsBinding. It binds no variables, so its only state is mDirtyFlags. invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, each under the instance
 * lock.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrerex.solarcleaner.ui.applock.AppLockButton;

public final class AppLockBinding extends AppLockButtonsBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so these
     * ids run from 1 to 7.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, a nonzero value, so the binding reports pending work even before the
     * constructor's call to invalidateAll.
     */
    public long mDirtyFlags = -1L;
    static {
        viewIdMap.put(R.id.back_button, 1);
        viewIdMap.put(R.id.title_layout, 2);
        viewIdMap.put(R.id.lock_layout, 3);
        viewIdMap.put(R.id.setup_lock_button_second, 4);
        viewIdMap.put(R.id.setup_lock_button_third, 5);
        viewIdMap.put(R.id.setup_lock_button_first, 6);
        viewIdMap.put(R.id.setup_confirm_button, 7);
    }

    public AppLockBinding(View root, DataBindingComponent bindingComponent) {
        // The count 8 is the root slot plus the seven mapped ids; a view whose id is not in
        // viewIdMap gets no slot.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private AppLockBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot order differs from the super parameter order: slot 6 is the first lock button, and
        // slots 4 and 5 are the second and third, so any change to viewIdMap needs a matching
        // change here.
        super(bindingComponent, root, (AppCompatImageButton) bindings[1], (AppLockButton) bindings[6],
                (AppLockButton) bindings[4], (AppLockButton) bindings[5], (AppCompatButton) bindings[7]);
        // Mapped by the layout but not kept as fields
        LinearLayout lockLayout = (LinearLayout) bindings[3];
        LinearLayout titleLayout = (LinearLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clearing the tag on bindings[0] and then calling setRootTag leaves the root associated
        // with this binding.
        setRootTag(root);
        // Marks everything dirty and schedules a first pass, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as handled and the value is ignored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no variables or expressions to apply, a pass only resets the flags to zero.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
