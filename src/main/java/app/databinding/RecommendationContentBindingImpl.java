/*
 * Concrete RecommendationContentBinding with a one-bit rebind state under the instance monitor.
 * invalidateAll sets the bit and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. Nothing is bound to the views during a pass, because no variable
 * or observable is held. The static table gives each view id in fragment_home a binding index.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrerex.solarcleaner.ui.recommendation.RecommendationView;

public final class RecommendationContentBindingImpl extends RecommendationContentBinding {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine ids with indices 1 to 9; home_recommendation_view is 1 and home_first_text 9. An id
        // outside the table reads back as 0, which no entry uses.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_recommendation_view, 1);
        sViewsWithIds.put(R.id.first_icon, 2);
        sViewsWithIds.put(R.id.home_card_layout, 3);
        sViewsWithIds.put(R.id.second_icon, 4);
        sViewsWithIds.put(R.id.home_fifth_text, 5);
        sViewsWithIds.put(R.id.home_second_text, 6);
        sViewsWithIds.put(R.id.home_third_text, 7);
        sViewsWithIds.put(R.id.home_fourth_text, 8);
        sViewsWithIds.put(R.id.home_first_text, 9);
    }

    public RecommendationContentBindingImpl(Object bindingComponent, View root, TextView firstText,
            ImageView firstIcon, TextView secondText, ImageView secondIcon, TextView thirdText,
            TextView fourthText, RecommendationView recommendationView, TextView fifthText) {
        super(bindingComponent, root, firstText, firstIcon, secondText, secondIcon, thirdText, fourthText,
                recommendationView, fifthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the only bit this binding tracks.
                mDirtyFlags = 0x1L;
        }
        // Made after the synchronized block, so the monitor is free when the framework schedules
        // the pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and discards the value; no field stores variables for executeBindings.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LOCAL_FIELD_COUNT is 0, so there is no observable to react to and false is returned.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Reset under the monitor; an invalidateAll after this point sets the bit again.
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
        // Behaviour comes from ViewDataBinding.setRootTag; only access is widened.
        super.setRootTag(view);
    }
}
