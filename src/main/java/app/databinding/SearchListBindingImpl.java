/*
 * Looks up the search screen's views by ID, passes six of them to SearchListBinding, tags the root
 * and requests a first rebind. No variable or observable is handled. mDirtyFlags is the only
 * state: invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings tests it.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a layout with a search view, a list and a switch.
 */
public final class SearchListBindingImpl extends SearchListBinding {
    /**
     * Eleven IDs plus the root at slot 0 give the twelve slots passed to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.back_button, 1);
        VIEW_IDS.put(R.id.title_text, 2);
        VIEW_IDS.put(R.id.search_view, 3);
        VIEW_IDS.put(R.id.app_list_info_layout, 4);
        VIEW_IDS.put(R.id.app_list_info_image, 5);
        VIEW_IDS.put(R.id.app_list_info_title, 6);
        VIEW_IDS.put(R.id.app_list_info_text, 7);
        VIEW_IDS.put(R.id.filter_switch, 8);
        VIEW_IDS.put(R.id.app_list_divider, 9);
        VIEW_IDS.put(R.id.result_list, 10);
        VIEW_IDS.put(R.id.filter_layout, 11);
    }

    public SearchListBindingImpl(View view, DataBindingComponent component) {
        // mapBindings fills a 12-entry array from the tree under view, with no included layouts.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, VIEW_IDS));
    }

    private SearchListBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // menuButton comes from slot 1, back_button, and divider from slot 9, app_list_divider;
        // search_view 3, filter_switch 8, result_list 10 and filter_layout 11 match their fields
        // by name.
        super(component, view, (RecyclerView) bindings[10], (LinearLayout) bindings[11],
                (AppCompatImageButton) bindings[1], (View) bindings[9], (SearchView) bindings[3],
                (SwitchCompat) bindings[8]);
        // Slots 2 and 4 to 7 are cast but not stored, so a view of another type at any of those
        // IDs throws ClassCastException here.
        TextView secondView = (TextView) bindings[2];
        LinearLayout fourthView = (LinearLayout) bindings[4];
        ImageView fifthView = (ImageView) bindings[5];
        TextView sixthView = (TextView) bindings[6];
        TextView seventhView = (TextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(view);
        // Sets the dirty flag and schedules the first pass once the fields are set.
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
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
