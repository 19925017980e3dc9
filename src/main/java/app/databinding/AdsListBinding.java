/*
 * Holds final references to seven views of the fragment_sensor_calibration_result layout, together
 * with a static inflate entry point for that layout. The constructor assigns every field once from
 * views the caller has already found, so the references do not change afterwards. No observable
 * fields are tracked, because the count handed to ViewDataBinding is zero. The concrete
 * AdsListBindingImpl subclass supplies the rebind cycle.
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

public abstract class AdsListBinding extends ViewDataBinding {
  /**
   * Number of observable local fields this binding watches; it is zero here, matching the literal
   * given to the superclass constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final AppCompatImageButton backButton;

  public final RecyclerView recyclerView;

  public final FrameLayout container;

  public final NativeAdsApplovin nativeAds;

  public final RecommendationView recommendationView;

  public final TextView titleText;

  public final View view2;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public AdsListBinding(Object _bindingComponent, View _root,
      AppCompatImageButton backButton, RecyclerView recyclerView, FrameLayout container,
      NativeAdsApplovin nativeAds, RecommendationView recommendationView, TextView titleText,
      View view2) {
    // The third argument sizes the table of field listeners; zero leaves no slot, so no field
    // change can reach onFieldChange.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.container = container;
    this.nativeAds = nativeAds;
    this.recommendationView = recommendationView;
    this.titleText = titleText;
    this.view2 = view2;
  }

  public static AdsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns the binding registered for that layout id,
    // cast to this type; when attachToRoot is true the inflated view is also added to root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sensor_calibration_result, root, attachToRoot);
  }
}
