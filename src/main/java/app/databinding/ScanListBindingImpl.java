/*
 * Concrete binding over MemoryBinding for a layout holding separate memory and storage sections,
 * each with a ProgressBar and text views, plus a RecyclerView, a circular progress indicator and a
 * RecommendationView. The constructor passes every view to MemoryBinding in a fixed order.
 * Rebinding carries no data. invalidateAll sets one dirty bit and requests a rebind, and
 * executeBindings clears it. hasPendingBindings reports the bit in between.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixrerex.solarcleaner.ui.recommendation.RecommendationView;

public final class ScanListBindingImpl extends MemoryBinding {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen ids mapped to 1 through 19 in listed order; ram_container is 3,
        // storage_container 11 and recommendation_view 19, while an absent id reads back as 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.ram_container, 3);
        sViewsWithIds.put(R.id.progress_view, 4);
        sViewsWithIds.put(R.id.percentage_view, 5);
        sViewsWithIds.put(R.id.free_view, 6);
        sViewsWithIds.put(R.id.used_view, 7);
        sViewsWithIds.put(R.id.total_view, 8);
        sViewsWithIds.put(R.id.threshold_view, 9);
        sViewsWithIds.put(R.id.low_memory_view, 10);
        sViewsWithIds.put(R.id.storage_container, 11);
        sViewsWithIds.put(R.id.storage_progress_view, 12);
        sViewsWithIds.put(R.id.storage_percentage_view, 13);
        sViewsWithIds.put(R.id.storage_total_view, 14);
        sViewsWithIds.put(R.id.storage_free_view, 15);
        sViewsWithIds.put(R.id.storage_used_view, 16);
        sViewsWithIds.put(R.id.memory_recycler_view, 17);
        sViewsWithIds.put(R.id.progress_indicator, 18);
        sViewsWithIds.put(R.id.recommendation_view, 19);
    }

    public ScanListBindingImpl(Object bindingComponent, View root, AppCompatImageButton backButton,
            CircularProgressIndicator progressIndicator, FrameLayout container, TextView firstText,
            TextView secondText, TextView thirdText, ProgressBar progressBar, TextView fourthText,
            TextView fifthText, TextView sixthText, RecommendationView recommendationView,
            FrameLayout secondContainer, TextView seventhText, TextView eighthText, ProgressBar secondProgressBar,
            RecyclerView recyclerView, TextView ninthText, TextView tenthText) {
        // The ten TextView, two ProgressBar and two FrameLayout parameters share types in pairs or
        // more, so only their order decides which view lands in which MemoryBinding field.
        super(bindingComponent, root, backButton, progressIndicator, container, firstText, secondText, thirdText,
                progressBar, fourthText, fifthText, sixthText, recommendationView, secondContainer, seventhText,
                eighthText, secondProgressBar, recyclerView, ninthText, tenthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks the single tracked bit as set.
                mDirtyFlags = 0x1L;
        }
        // Runs once the lock is released; the pass it schedules ends in executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Non-zero means invalidateAll has run since the last clear.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any id is accepted and its value discarded; no stored variable exists.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LOCAL_FIELD_COUNT-style tracking is absent here, so no observable change can call in,
        // and false is returned.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared under the same monitor as invalidateAll, so an invalidate arriving later
            // stays pending for another pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
