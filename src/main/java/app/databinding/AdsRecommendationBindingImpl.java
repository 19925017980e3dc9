/*
 * Concrete AdsRecommendationBinding whose rebind state is a single dirty bit guarded by the
 * instance monitor. The usual sequence is invalidateAll setting the bit and requesting a rebind,
 * then executeBindings clearing it. hasPendingBindings can be polled in between. No view is
 * written during a pass, because no variable or observable field is held.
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

public final class AdsRecommendationBindingImpl extends AdsRecommendationBinding {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten entries with indices 1 to 10; for example clean_success_recycler_view maps to 9 and
        // recommendation_view to 10, while an id not listed reads back as SparseIntArray's default
        // 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_divider, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.clean_success_summary_layout, 4);
        sViewsWithIds.put(R.id.primary_text, 5);
        sViewsWithIds.put(R.id.subtitle_view, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.native_ads, 8);
        sViewsWithIds.put(R.id.clean_success_recycler_view, 9);
        sViewsWithIds.put(R.id.recommendation_view, 10);
    }

    public AdsRecommendationBindingImpl(Object bindingComponent, View root, AppCompatImageButton backButton,
            FrameLayout container, RecyclerView recyclerView, NativeAdsApplovin nativeAds,
            RecommendationView recommendationView, TextView titleText, TextView subtitleText, View view2) {
        super(bindingComponent, root, backButton, container, recyclerView, nativeAds, recommendationView,
                titleText, subtitleText, view2);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks the single tracked bit, so the next hasPendingBindings call sees 1 and
                // returns true.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the framework then runs executePendingBindings, which reaches
        // executeBindings and clears the bit.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same monitor that invalidateAll and executeBindings use
            // when writing it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Reports success for every variable id and drops the value, because no field here holds
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field was ever registered, so there is no change to act on and false is
        // returned.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets to 0 under the lock; an invalidateAll arriving after this point sets the bit
            // again for a further pass.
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
        // Behaviour is entirely ViewDataBinding's; the override only widens access.
        super.setRootTag(view);
    }
}
