/*
 * Concrete NativeAdsBinding that is handed its views already resolved and binds no data. Its state
 * is a single dirty flag guarded by the instance lock. invalidateAll sets the flag to 1 and
 * requests a rebind, executeBindings returns it to 0, and hasPendingBindings reports whether it is
 * nonzero. setVariable accepts any id, and onFieldChange never reports a change.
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

public final class NativeAdsRecommendationBinding extends NativeAdsBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Zero by default, so a fresh instance reports no pending bindings until invalidateAll runs.
     */
    public long mDirtyFlags;
    static {
        // Ten ids occupy slots 1 to 10 of a mapBindings array, with slot 0 being the root. Several
        // of them, such as the summary layout and the primary text, have no matching field in
        // NativeAdsBinding.
        viewIdMap.put(R.id.bottom_divider, 1);
        viewIdMap.put(R.id.back_button, 2);
        viewIdMap.put(R.id.title_text, 3);
        viewIdMap.put(R.id.clean_success_summary_layout, 4);
        viewIdMap.put(R.id.primary_text, 5);
        viewIdMap.put(R.id.subtitle_view, 6);
        viewIdMap.put(R.id.container, 7);
        viewIdMap.put(R.id.native_ads, 8);
        viewIdMap.put(R.id.clean_success_recycler_view, 9);
        viewIdMap.put(R.id.recommendation_view, 10);
    }

    public NativeAdsRecommendationBinding(Object bindingComponent, View root, AppCompatImageButton backButton, FrameLayout frameLayout,
            RecyclerView recyclerView, NativeAdsApplovin adsView, RecommendationView recommendationView, TextView titleView,
            TextView subtitleView, View divider) {
        // Views are passed straight through in the base constructor's order; the root is not
        // tagged and no pass is scheduled here.
        super(bindingComponent, root, backButton, frameLayout, recyclerView, adsView, recommendationView, titleView, subtitleView,
                divider);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending, since only zero is ever tested.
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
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
