/*
 * Concrete AdsListBinding with no bound variables, so its whole rebind cycle comes down to one
 * dirty bit. invalidateAll sets the bit under the object's monitor and asks the framework for a
 * rebind. hasPendingBindings reports the bit, and executeBindings clears it without touching any
 * view. The static table records the binding index of each view id in the layout.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;
import com.ixrerex.solarcleaner.ui.recommendation.RecommendationView;

public final class AdsListBindingImpl extends AdsListBinding {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices run from 1 to 7 and none is 0, and SparseIntArray.get returns 0 for an absent
        // key; so get(R.id.container) yields 4, while an unlisted id yields 0 and is told apart
        // from every entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.native_ads, 5);
        sViewsWithIds.put(R.id.calibration_recycler_view, 6);
        sViewsWithIds.put(R.id.recommendation_view, 7);
    }

    public AdsListBindingImpl(Object bindingComponent, View root, AppCompatImageButton backButton,
            RecyclerView recyclerView, FrameLayout container, NativeAdsApplovin nativeAds,
            RecommendationView recommendationView, TextView titleText, View view2) {
        super(bindingComponent, root, backButton, recyclerView, container, nativeAds, recommendationView,
                titleText, view2);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class ever writes; while it is set, hasPendingBindings
                // returns true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // Runs after the synchronized block ends, so the monitor is not held while the framework
        // schedules executePendingBindings, which leads to executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending; the lock makes the read consistent with writes
            // from invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts every id and value and keeps neither; executeBindings reads no variables, so
            // nothing here feeds a later pass.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LOCAL_FIELD_COUNT is 0, so no observable is registered; returning false tells the caller
        // that no rebind is needed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Uses the same monitor as invalidateAll: an invalidate that lands before this clear
            // is absorbed, and one that lands after stays pending for the next pass.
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
