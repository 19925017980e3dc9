/*
 * Builds the pattern-lock screen binding straight from an inflated view tree. The public
 * constructor has ViewDataBinding.mapBindings collect the views into an 8-slot array: the root at
 * slot 0 plus one slot for each of the seven ids in sViewsWithIds. The private constructor casts
 * four of those slots into BasePatternLockBinding's fields. The remaining methods keep one dirty
 * flag under the instance lock.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.andrognito.patternlockview.PatternLockView;

public final class PatternLockScreenBinding extends BasePatternLockBinding {

    /**
     * Seven ids numbered 1 to 7; with slot 0 for the root, that gives the 8 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pattern_header, 1);
        sViewsWithIds.put(R.id.pattern_title, 2);
        sViewsWithIds.put(R.id.pattern_lock_view, 3);
        sViewsWithIds.put(R.id.pattern_action_button, 4);
        sViewsWithIds.put(R.id.form_container, 5);
        sViewsWithIds.put(R.id.lock_footer_text, 6);
        sViewsWithIds.put(R.id.lock_hint_text, 7);
    }

    public long mDirtyFlags;

    public PatternLockScreenBinding(@NonNull View root,
            @NonNull DataBindingComponent bindingComponent) {
        // Collects the layout's views indexed by their position in sViewsWithIds.
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PatternLockScreenBinding(View root, DataBindingComponent bindingComponent,
            Object[] bindings) {
        // Slot numbers come from sViewsWithIds: 4 is pattern_action_button, 3 is
        // pattern_lock_view, 2 is pattern_title and 5 is form_container. A view of another type in
        // any of these slots makes its cast throw ClassCastException.
        super(bindingComponent, root, (AppCompatButton) bindings[4], (PatternLockView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[5]);
        // -1 counts as pending, though invalidateAll below overwrites it with 1. Next, the root
        // view in slot 0, which must be a RelativeLayout, has its plain tag cleared.
        mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so the binding can later be found from the view.
        setRootTag(root);
        // Leaves a rebind pending right after construction, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Locked read, matching the locked writes in invalidateAll, executeBindings and the
            // constructor's path through invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is set under the lock, and the rebind request follows outside it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as set, with nothing stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base passes 0 local fields, so there are no observed fields to report changes for.
        return false;
    }
}
