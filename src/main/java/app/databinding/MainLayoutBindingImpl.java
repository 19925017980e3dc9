/*
 * Binds a layout that includes view_swipe_button. mapBindings fills 13 slots, with slot 1 holding
 * the included layout's binding, and the constructor spreads those slots over MainLayoutBinding's
 * fields. This binding drives the child: invalidateAll, executeBindings, hasPendingBindings and
 * setLifecycleOwner each pass through to swipeButton. In mDirtyFlags, bit 0x2 marks a full
 * invalidate and bit 0x1 a change reported on local field 0; executeBindings clears both.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binding for a layout that includes the swipe button layout.
 */
public final class MainLayoutBindingImpl extends MainLayoutBinding {
    /**
     * Sized 13 to match the bindings array; setIncludes(0, ...) says that the view in slot 0, the
     * root, contains one include whose binding goes into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        INCLUDES.setIncludes(0, 
            new String[] {"view_swipe_button"},
            new int[] {1},
            new int[] {R.layout.view_swipe_button});
        // View IDs take slots 2 to 12, after the root and the include.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bottom_divider, 2);
        VIEW_IDS.put(R.id.back_button, 3);
        VIEW_IDS.put(R.id.title_text, 4);
        VIEW_IDS.put(R.id.primary_text, 5);
        VIEW_IDS.put(R.id.divider, 6);
        VIEW_IDS.put(R.id.app_lock_home_status_text, 7);
        VIEW_IDS.put(R.id.root_layout, 8);
        VIEW_IDS.put(R.id.top_frame, 9);
        VIEW_IDS.put(R.id.app_lock_home_subtitle, 10);
        VIEW_IDS.put(R.id.bottom_frame, 11);
        VIEW_IDS.put(R.id.title_view, 12);
    }

    public MainLayoutBindingImpl(View view, DataBindingComponent component) {
        // Passing INCLUDES makes mapBindings bind the included layout and store that binding, not
        // a view, in slot 1.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, INCLUDES, VIEW_IDS));
    }

    private MainLayoutBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot-to-field trace: root_layout 8 to rootLayout, top_frame 9 to topFrame, back_button 3
        // to backButton, divider 6 to divider, bottom_frame 11 to bottomFrame, title_view 12 to
        // titleView, app_lock_home_subtitle 10 to subtitleView, include 1 to swipeButton, and
        // bottom_divider 2 to bottomDivider.
        super(component, view, (LinearLayout) bindings[8], (FrameLayout) bindings[9],
                (AppCompatImageButton) bindings[3], (View) bindings[6], (FrameLayout) bindings[11],
                (TextView) bindings[12], (TextView) bindings[10], (MotionBinding) bindings[1], (View) bindings[2]);
        // Slots 4, 5 and 7 are cast but not stored, so a view of another type at those IDs throws
        // ClassCastException during construction.
        TextView fourthView = (TextView) bindings[4];
        TextView fifthView = (TextView) bindings[5];
        TextView seventhView = (TextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding the child's container, so that rebind requests from swipeButton go
        // through this binding.
        setContainedBinding(swipeButton);
        setRootTag(view);
        invalidateAll();
    }

@Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // The child's bindings run after this binding's flags are cleared, so one pass covers
        // both.
        ViewDataBinding.executeBindingsOn(swipeButton);
    }
@Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included binding is dirty.
        if (swipeButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }
@Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
@Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a full invalidate replaces any 0x1 bit
                // already set.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next pass finds it dirty as well.
        swipeButton.invalidateAll();
        requestRebind();
    }
@Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other ID returns false.
                return onChangeSwipeButton((MotionBinding) object, fieldId);
        }
        return false;
    }
private boolean onChangeSwipeButton(MotionBinding binding, int fieldId) {
        // fieldId 0 is BR._all, the all-fields change, and only that sets bit 0x1; other field IDs
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
@Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so that the included binding uses the same lifecycle owner as its container.
        super.setLifecycleOwner(lifecycleOwner);
        swipeButton.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag: 0x1 when the included swipe button changes, 0x2 after invalidateAll
    public long mDirtyFlags = 0xffffffffffffffffL;
}
