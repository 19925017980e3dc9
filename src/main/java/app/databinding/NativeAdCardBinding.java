/*
 * Same seven field types and parameter order as CircularAdCardBinding, but the static inflate
 * method targets fragment_sensor_accelerometer. The constructor assigns the buttons, container,
 * nativeAds view, content layout, title and progress bar once. With zero observable fields, no
 * change callbacks reach the views. NativeAdCardBindingImpl provides the rebind cycle.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class NativeAdCardBinding extends ViewDataBinding {
  /**
   * Observable field count, zero; it matches the argument given to the superclass constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final AppCompatButton primaryButton;

  public final FrameLayout container;

  public final NativeAdsApplovin nativeAds;

  public final AppCompatButton secondaryButton;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final CircularProgressBar progressBar;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public NativeAdCardBinding(Object _bindingComponent, View _root,
      AppCompatButton primaryButton, FrameLayout container, NativeAdsApplovin nativeAds,
      AppCompatButton secondaryButton, ConstraintLayout contentLayout, TextView titleText,
      CircularProgressBar progressBar) {
    // No listener slots are created for observable fields, because the count passed is 0.
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.container = container;
    this.nativeAds = nativeAds;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.progressBar = progressBar;
  }

  public static NativeAdCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil builds the binding registered for fragment_sensor_accelerometer and returns
    // it cast to NativeAdCardBinding; root supplies layout params and is the parent only when
    // attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sensor_accelerometer, root, attachToRoot);
  }
}
