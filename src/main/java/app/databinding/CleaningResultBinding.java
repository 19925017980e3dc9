/*
 * Supplies the dirty-flag bookkeeping that BaseCleaningResultBinding leaves abstract, for a layout
 * with no binding expressions. invalidateAll sets the flag under the instance lock and requests a
 * rebind. executeBindings only resets the flag, and hasPendingBindings stays true from the first
 * call until the second. sViewsWithIds gives each of the layout's view ids a slot number.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;

public final class CleaningResultBinding extends BaseCleaningResultBinding {

    /**
     * Holds eleven ids in slots 1 through 11; slot 0 is left for the root view, so a matching
     * bindings array has 12 elements.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sensor_header_layout, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.guideline_one, 3);
        sViewsWithIds.put(R.id.sensor_info_layout, 4);
        sViewsWithIds.put(R.id.action_button, 5);
        sViewsWithIds.put(R.id.sensor_content_layout, 6);
        sViewsWithIds.put(R.id.guideline_two, 7);
        sViewsWithIds.put(R.id.hint_text, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.native_ads, 11);
    }

    /**
     * Pending-rebind marker: 1 after invalidateAll, 0 after executeBindings.
     */
    public long mDirtyFlags;

    public CleaningResultBinding(Object bindingComponent, View root,
            AppCompatButton actionButton, FrameLayout adContainer, NativeAdsApplovin adsContainer,
            AppCompatButton cancelButton, ConstraintLayout constraintLayout3, TextView hintText,
            CircularProgressBar progressBar) {
        super(bindingComponent, root, actionButton, adContainer, adsContainer, cancelButton,
                constraintLayout3, hintText, progressBar);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing in the layout is bound to data, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write it
            // under, so a caller on another thread sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Called outside the synchronized block, so the lock is released before ViewDataBinding
        // schedules the rebind.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as set, though no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so this always answers that no rebind is needed.
        return false;
    }

    /**
     * Public so that the module's DataBinderMapperImpl, which constructs this binding, can tag the
     * root view with it.
     */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
