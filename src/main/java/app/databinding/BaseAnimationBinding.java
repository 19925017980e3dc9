/*
 * Holds typed references to the views of one screen layout (two buttons, an ad frame, a Lottie
 * animation, a NativeAdsApplovin view, a constraint layout, a circular progress bar and two text
 * labels) and offers a static inflate for that layout. The constructor receives every view already
 * looked up and stores each in a final field. inflate leaves view lookup to DataBindingUtil, which
 * returns the binding the app's mapper builds for R.layout.fragment_sensor_step_counter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class BaseAnimationBinding extends ViewDataBinding {

    /**
     * Holds 0, assigned once in the static block below rather than inline.
     */
    public static final int NO_BINDING_FLAG;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final NativeAdsApplovin ads;

    @NonNull
    public final AppCompatButton button10;

    @NonNull
    public final ConstraintLayout constraintLayout5;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final CircularProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    static {
        NO_BINDING_FLAG = 0;
    }

    public BaseAnimationBinding(Object _bindingComponent, View _root,
            AppCompatButton actionButton, FrameLayout adContainer, LottieAnimationView animation,
            NativeAdsApplovin ads, AppCompatButton button10, ConstraintLayout constraintLayout5,
            TextView hintText, CircularProgressBar progressBar, TextView titleText) {
        // Passing 0 as the local field count means no observable fields are watched, so no
        // field-change listeners are set up for this binding.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.adContainer = adContainer;
        this.animation = animation;
        this.ads = ads;
        this.button10 = button10;
        this.constraintLayout5 = constraintLayout5;
        this.hintText = hintText;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    /**
     * When attachToRoot is false, root only lends layout params, and the caller must add the
     * result's getRoot() to a parent itself.
     */
    public static BaseAnimationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sensor_step_counter, root, attachToRoot);
    }
}
