/*
 * Looks up a row's five views by ID, passes them to ToggleRowBinding, tags the root and requests a
 * first rebind. No variable or observable is handled. mDirtyFlags is the only state: invalidateAll
 * sets it to 1, executeBindings clears it, and hasPendingBindings tests it.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with an icon, two texts, a switch and a button.
 */
public final class ToggleRowBindingImpl extends ToggleRowBinding {
    /**
     * Five IDs plus the root at slot 0 give the six slots passed to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.icon_image, 1);
        VIEW_IDS.put(R.id.secondary_text, 2);
        VIEW_IDS.put(R.id.primary_text, 3);
        VIEW_IDS.put(R.id.toggle_switch, 4);
        VIEW_IDS.put(R.id.permission_action_button, 5);
    }

    public ToggleRowBindingImpl(View view, DataBindingComponent component) {
        // mapBindings fills a 6-entry array from the tree under view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_IDS));
    }

    private ToggleRowBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order differs from field order: icon_image 1 to iconImage, permission_action_button
        // 5 to actionButton, toggle_switch 4 to toggleSwitch, primary_text 3 to primaryText, and
        // secondary_text 2 to secondaryText.
        super(component, view, (ImageView) bindings[1], (AppCompatButton) bindings[5], (SwitchCompat) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(view);
        // Sets the dirty flag and schedules the first pass after the fields are set.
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
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
