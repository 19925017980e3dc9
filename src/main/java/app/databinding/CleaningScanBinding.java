/*
 * Adds the binding-state methods to BaseCleaningScanBinding for a layout that binds no data. A
 * single long flag, read and written under the instance lock, tracks whether a rebind is pending:
 * invalidateAll raises it and calls requestRebind, while executeBindings lowers it without
 * updating any view. sViewsWithIds numbers the layout's view ids.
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

public final class CleaningScanBinding extends BaseCleaningScanBinding {

    /**
     * Eleven ids numbered 1 to 11; with slot 0 reserved for the root, an array covering every slot
     * needs 12 places.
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
     * 0 means clean; invalidateAll writes 1, and any non-zero value counts as pending.
     */
    public long mDirtyFlags;

    public CleaningScanBinding(Object bindingComponent, View root,
            AppCompatButton actionButton, FrameLayout adContainer, NativeAdsApplovin adsContainer,
            AppCompatButton cancelButton, ConstraintLayout constraintLayout3, TextView hintText,
            CircularProgressBar progressBar) {
        super(bindingComponent, root, actionButton, adContainer, adsContainer, cancelButton,
                constraintLayout3, hintText, progressBar);
    }

    @Override
    public final void executeBindings() {
        // No binding expressions exist, so executing bindings only marks the state clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading under the lock pairs with the locked writes in invalidateAll and
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the flag update is locked; requestRebind below runs after the lock is released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and value, including null, and stores neither.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered by the base constructor, there is never a field change
        // to react to.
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
