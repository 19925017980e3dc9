/*
 * Keeps the views of fragment_memory as public final fields: a back button, a progress indicator,
 * the RAM and storage views, a recommendation view and a recycler view. A subclass supplies every
 * view through the constructor, in parameter order, and callers then read the fields directly;
 * inflate builds the binding through DataBindingUtil and the registered mappers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixrerex.solarcleaner.R;
import com.ixrerex.solarcleaner.ui.recommendation.RecommendationView;

/**
 * Base of ScanListBindingImpl: the views of fragment_memory that MemoryFragment reads.
 */
public abstract class MemoryBinding extends ViewDataBinding {
    public final AppCompatImageButton backButton;
    /**
     * progressIndicator is a circular indicator, separate from the two ProgressBars progressView
     * and storageProgressView.
     */
    public final CircularProgressIndicator progressIndicator;
    public final FrameLayout ramContainer;
    public final TextView usedView;
    public final TextView lowMemoryView;
    public final TextView percentageView;
    public final ProgressBar progressView;
    public final TextView thresholdView;
    public final TextView totalView;
    public final TextView freeView;
    /**
     * storageList is the app's RecommendationView, not a RecyclerView; the only RecyclerView here
     * is recyclerView.
     */
    public final RecommendationView storageList;
    /**
     * The fields from storageContainer on carry a storage prefix, apart from recyclerView, which
     * sits among them in the parameter order.
     */
    public final FrameLayout storageContainer;
    public final TextView storageFreeView;
    public final TextView storagePercentageView;
    public final ProgressBar storageProgressView;
    public final RecyclerView recyclerView;
    public final TextView storageUsedView;
    public final TextView storageTotalView;

    /**
     * The eighteen views follow the binding component and root; same-typed TextViews passed in the
     * wrong order would compile but land in the wrong fields.
     */
    public MemoryBinding(Object _bindingComponent, View _root, AppCompatImageButton backButton,
            CircularProgressIndicator progressIndicator, FrameLayout ramContainer, TextView usedView,
            TextView lowMemoryView, TextView percentageView, ProgressBar progressView, TextView thresholdView,
            TextView totalView, TextView freeView, RecommendationView storageList, FrameLayout storageContainer,
            TextView storageFreeView, TextView storagePercentageView, ProgressBar storageProgressView,
            RecyclerView recyclerView, TextView storageUsedView, TextView storageTotalView) {
        // 0 observable fields: nothing in this binding is watched for changes.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.progressIndicator = progressIndicator;
        this.ramContainer = ramContainer;
        this.usedView = usedView;
        this.lowMemoryView = lowMemoryView;
        this.percentageView = percentageView;
        this.progressView = progressView;
        this.thresholdView = thresholdView;
        this.totalView = totalView;
        this.freeView = freeView;
        this.storageList = storageList;
        this.storageContainer = storageContainer;
        this.storageFreeView = storageFreeView;
        this.storagePercentageView = storagePercentageView;
        this.storageProgressView = storageProgressView;
        this.recyclerView = recyclerView;
        this.storageUsedView = storageUsedView;
        this.storageTotalView = storageTotalView;
    }

    public static MemoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to MemoryBinding, so a mapper returning another class for this layout
        // fails with a ClassCastException; attachToRoot true adds the view to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_memory, root, attachToRoot);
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
