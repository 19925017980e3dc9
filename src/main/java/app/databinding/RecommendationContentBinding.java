/*
 * Exposes eight views of the fragment_home layout, five TextViews, two ImageViews and a
 * RecommendationView, as final fields set by the constructor. Its static inflate method creates
 * the binding for that layout. No observable fields are tracked. RecommendationContentBindingImpl
 * supplies the rebind behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrerex.solarcleaner.ui.recommendation.RecommendationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class RecommendationContentBinding extends ViewDataBinding {
  /**
   * Zero observable local fields, kept in step with the 0 passed to super.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final TextView firstText;

  public final ImageView firstIcon;

  public final TextView secondText;

  public final ImageView secondIcon;

  public final TextView thirdText;

  public final TextView fourthText;

  public final RecommendationView recommendationView;

  public final TextView fifthText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public RecommendationContentBinding(Object _bindingComponent, View _root,
      TextView firstText, ImageView firstIcon, TextView secondText, ImageView secondIcon,
      TextView thirdText, TextView fourthText, RecommendationView recommendationView,
      TextView fifthText) {
    // 0 observable fields gives an empty listener table, so onFieldChange cannot be triggered.
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.firstIcon = firstIcon;
    this.secondText = secondText;
    this.secondIcon = secondIcon;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.recommendationView = recommendationView;
    this.fifthText = fifthText;
  }

  public static RecommendationContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Returns the binding DataBindingUtil associates with fragment_home, cast to this type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot);
  }
}
