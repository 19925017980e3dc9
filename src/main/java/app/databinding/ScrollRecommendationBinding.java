/*
 * Concrete RecommendationBinding for a layout whose root is a ScrollView. The public constructor
 * has the library map the view tree into seven slots by id, and the private one casts those slots
 * into the base class fields. No variables are bound, so its state is one dirty flag under the
 * instance lock, set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrerex.solarcleaner.ui.applock.AppLockButton;
import com.ixrerex.solarcleaner.ui.recommendation.RecommendationView;

public final class ScrollRecommendationBinding extends RecommendationBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Nonzero from the start, so pending work is reported even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    static {
        // These ids fill slots 1 to 6, with slot 0 being the root, which is why mapBindings is
        // asked for 7 slots.
        viewIdMap.put(R.id.back_button, 1);
        viewIdMap.put(R.id.title_text, 2);
        viewIdMap.put(R.id.settings_lock_button_third, 3);
        viewIdMap.put(R.id.settings_lock_button_second, 4);
        viewIdMap.put(R.id.settings_lock_button_first, 5);
        viewIdMap.put(R.id.recommendation_view, 6);
    }

    public ScrollRecommendationBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ScrollRecommendationBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The lock buttons run in reverse slot order: slot 5 holds the first button and slot 3 the
        // third, matching their ids in viewIdMap.
        super(bindingComponent, root, (AppCompatImageButton) bindings[1], (RecommendationView) bindings[6],
                (AppLockButton) bindings[5], (AppLockButton) bindings[4], (AppLockButton) bindings[3]);
        // Mapped by the layout but not kept as a field
        TextView titleView = (TextView) bindings[2];
        ((ScrollView) bindings[0]).setTag(null);
        // Clearing the tag on bindings[0] and then calling setRootTag leaves the root associated
        // with this binding.
        setRootTag(root);
        // Schedules the first pass, which then only clears the flag, because nothing is bound.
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
        // Any id is accepted and the value is discarded.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
