/*
 * Passes a ready-made text view up to TitleBinding and keeps one dirty flag. invalidateAll sets
 * the flag to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is non-zero. There are no variables or observed fields.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for a layout with one text view.
 */
public final class TitleBindingImpl extends TitleBinding {
    /**
     * Keys three layout view IDs to slots 1 to 3, in the form ViewDataBinding.mapBindings takes.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.splash_logo, 1);
        VIEW_IDS.put(R.id.circular_progress_indicator, 2);
        VIEW_IDS.put(R.id.progress_text, 3);
    }

    /**
     * No invalidateAll happens here, so mDirtyFlags stays 0 until something invalidates.
     */
    public TitleBindingImpl(Object _bindingComponent, View _root, TextView titleText) {
        super(_bindingComponent, _root, titleText);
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
