/*
 * Abstract binding type for the layout inflated by inflate. It exposes a back button, a
 * FrameLayout, a RecyclerView, a NativeAdsApplovin view, a RecommendationView, two text views and
 * a divider as final fields set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;
import com.ixrerex.solarcleaner.ui.recommendation.RecommendationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class NativeAdsBinding extends ViewDataBinding {
    public static final int noId = 0;
    public final AppCompatImageButton backButton;
    public final NativeAdsApplovin adsView;
    public final View divider;
    public final FrameLayout frameLayout;
    public final RecommendationView recommendationView;
    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The parameter order differs from the field declaration order, so subclasses pass views in
     * this constructor's order, not the field order.
     */
    public NativeAdsBinding(Object _bindingComponent, View _root, AppCompatImageButton backButton, FrameLayout frameLayout, RecyclerView recyclerView, NativeAdsApplovin adsView, RecommendationView recommendationView, TextView titleView, TextView subtitleView, View divider) {
        // The 0 declares that no local fields are observed.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.adsView = adsView;
        this.recommendationView = recommendationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    public static NativeAdsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil resolves the concrete subclass registered for this layout id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_duplicate_photos_clean_success, root, attachToRoot);
    }
}
