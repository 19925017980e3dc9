/*
 * Keeps final references to eight views of the fragment_junk_clean_success layout, among them two
 * TextViews for title and subtitle, and offers a static inflate method for that layout. All fields
 * are set once by the constructor, in the order of its parameters. With zero observable fields,
 * change callbacks cannot arise. Rebinding is left to AdsRecommendationBindingImpl.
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

public abstract class AdsRecommendationBinding extends ViewDataBinding {
  /**
   * Zero observable fields; this value and the literal passed to super must agree for the listener
   * table to match.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final AppCompatImageButton backButton;

  public final FrameLayout container;

  public final RecyclerView recyclerView;

  public final NativeAdsApplovin nativeAds;

  public final RecommendationView recommendationView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View view2;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public AdsRecommendationBinding(Object _bindingComponent, View _root,
      AppCompatImageButton backButton, FrameLayout container, RecyclerView recyclerView,
      NativeAdsApplovin nativeAds, RecommendationView recommendationView, TextView titleText,
      TextView subtitleText, View view2) {
    // Passing 0 creates no field-listener slots, so this binding is never notified of observable
    // changes.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.container = container;
    this.recyclerView = recyclerView;
    this.nativeAds = nativeAds;
    this.recommendationView = recommendationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.view2 = view2;
  }

  public static AdsRecommendationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Returns whatever binding DataBindingUtil maps to fragment_junk_clean_success, cast to this
    // type; attachToRoot decides whether the new view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_junk_clean_success, root, attachToRoot);
  }
}
