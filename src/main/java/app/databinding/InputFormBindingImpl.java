/*
 * Looks up a form's views by ID, passes four of them to InputFormBinding, tags the root and
 * requests a first rebind. The binding has no variables and observes no fields. mDirtyFlags is its
 * only state: invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings tests
 * it.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a form with two text inputs and a button.
 */
public final class InputFormBindingImpl extends InputFormBinding {
    /**
     * Six IDs plus the root at slot 0 give the seven slots passed to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.name_input, 1);
        VIEW_IDS.put(R.id.email_input, 2);
        VIEW_IDS.put(R.id.submit_button, 3);
        VIEW_IDS.put(R.id.form_container, 4);
        VIEW_IDS.put(R.id.lock_footer_text, 5);
        VIEW_IDS.put(R.id.lock_hint_text, 6);
    }

    public InputFormBindingImpl(View view, DataBindingComponent component) {
        // mapBindings searches the tree under view and returns a 7-entry array indexed by the
        // slots in VIEW_IDS.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, VIEW_IDS));
    }

    private InputFormBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 1 to 4 map straight onto the fields in parameter order: name_input, email_input,
        // submit_button and form_container.
        super(component, view, (EditText) bindings[1], (EditText) bindings[2], (AppCompatButton) bindings[3],
                (ConstraintLayout) bindings[4]);
        // Slots 5 and 6 are cast but not stored, so a view of another type at lock_footer_text or
        // lock_hint_text throws ClassCastException here.
        TextView sixthView = (TextView) bindings[6];
        TextView fifthView = (TextView) bindings[5];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(view);
        // Sets the dirty flag and schedules the first pass once the fields are in place.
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
