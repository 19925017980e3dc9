/*
 * Concrete NativeAdCardBinding whose only state is a dirty bit guarded by the instance monitor.
 * invalidateAll sets it and requests a rebind; the framework later calls executeBindings, which
 * clears it. hasPendingBindings exposes the bit. No variable or observable is held, so a pass
 * writes no view. The static table maps the layout's twelve ids to binding indices.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;

public final class NativeAdCardBindingImpl extends NativeAdCardBinding {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 12; accelerometer_extra_layout takes 8, so hint_text sits at 9 and
        // cancel_button at 10, one higher than in the compass table. A lookup of an unlisted id
        // returns 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sensor_header_layout, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.guideline_one, 3);
        sViewsWithIds.put(R.id.sensor_info_layout, 4);
        sViewsWithIds.put(R.id.action_button, 5);
        sViewsWithIds.put(R.id.sensor_content_layout, 6);
        sViewsWithIds.put(R.id.guideline_two, 7);
        sViewsWithIds.put(R.id.accelerometer_extra_layout, 8);
        sViewsWithIds.put(R.id.hint_text, 9);
        sViewsWithIds.put(R.id.cancel_button, 10);
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.native_ads, 12);
    }

    public NativeAdCardBindingImpl(Object bindingComponent, View root, AppCompatButton primaryButton,
            FrameLayout container, NativeAdsApplovin nativeAds, AppCompatButton secondaryButton,
            ConstraintLayout contentLayout, TextView titleText, CircularProgressBar progressBar) {
        super(bindingComponent, root, primaryButton, container, nativeAds, secondaryButton, contentLayout,
                titleText, progressBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Raises the single tracked bit; hasPendingBindings then reports true.
                mDirtyFlags = 0x1L;
        }
        // Issued after the monitor is released, so rebind scheduling runs without the lock held.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and keeps no value; binding reads nothing from variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so false signals that nothing needs
        // rebinding.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The clear takes the same lock as invalidateAll, so a concurrent invalidate either
            // happens first and is cleared, or later and remains pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

    /**
     * Public so that the module's DataBinderMapperImpl, which constructs this binding, can tag the
     * root view with it.
     */
    @Override
    public void setRootTag(View view) {
        // Calls straight through to ViewDataBinding.setRootTag; the override changes only access.
        super.setRootTag(view);
    }
}
