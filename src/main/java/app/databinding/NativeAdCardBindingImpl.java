package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;

/**
 * No variables; the single dirty bit below is the only state.
 */
public final class NativeAdCardBindingImpl extends NativeAdCardBinding {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view resource ids to indices 1 to 12. Keys must be unique, because a repeated put
        // replaces the earlier index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361952, 1);
        sViewsWithIds.put(2131363002, 2);
        sViewsWithIds.put(2131362096, 3);
        sViewsWithIds.put(2131362563, 4);
        sViewsWithIds.put(2131362045, 5);
        sViewsWithIds.put(2131362900, 6);
        sViewsWithIds.put(2131362097, 7);
        sViewsWithIds.put(2131362566, 8);
        sViewsWithIds.put(2131362901, 9);
        sViewsWithIds.put(2131362899, 10);
        sViewsWithIds.put(2131362088, 11);
        sViewsWithIds.put(2131362874, 12);
    }

    public NativeAdCardBindingImpl(Object bindingComponent, View root, AppCompatButton primaryButton,
            FrameLayout container, NativeAdsApplovin nativeAds, AppCompatButton secondaryButton,
            ConstraintLayout contentLayout, TextView titleText, CircularProgressBar progressBar) {
        // Positional hand-off. primaryButton and secondaryButton are both AppCompatButton, so
        // swapping them compiles but assigns the wrong views.
        super(bindingComponent, root, primaryButton, container, nativeAds, secondaryButton, contentLayout,
                titleText, progressBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; nonzero means pending.
                mDirtyFlags = 0x1L;
        }
        // The flag is set before this call and the lock is not held during it.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a flag set elsewhere is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flag finishes the pass.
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
        super.setRootTag(view);
    }
}
