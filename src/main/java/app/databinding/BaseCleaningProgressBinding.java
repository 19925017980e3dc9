/*
 * Holds typed references to a progress screen's views (action and cancel buttons, an ad frame, a
 * NativeAdsApplovin view, a constraint layout, a hint label and a circular progress bar) and
 * stores each in a final field when constructed. The static inflate asks DataBindingUtil to build
 * the binding for R.layout.fragment_sensor_gyroscope. CleaningProgressBinding extends this class
 * with the binding-state methods.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class BaseCleaningProgressBinding extends ViewDataBinding {

    public static final int NO_BINDING_FLAG;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final NativeAdsApplovin adsContainer;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final CircularProgressBar progressBar;

    static {
        NO_BINDING_FLAG = 0;
    }

    public BaseCleaningProgressBinding(Object _bindingComponent, View _root,
            AppCompatButton actionButton, FrameLayout adContainer,
            NativeAdsApplovin adsContainer, AppCompatButton cancelButton,
            ConstraintLayout constraintLayout3, TextView hintText, CircularProgressBar progressBar) {
        // The 0 local field count leaves no observable fields to watch, which matches
        // CleaningProgressBinding.onFieldChange returning false every time.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.adContainer = adContainer;
        this.adsContainer = adsContainer;
        this.cancelButton = cancelButton;
        this.constraintLayout3 = constraintLayout3;
        this.hintText = hintText;
        this.progressBar = progressBar;
    }

    /**
     * The parent and attachToRoot go straight to DataBindingUtil; with attachToRoot false, the
     * returned root view is not yet in any parent.
     */
    public static BaseCleaningProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sensor_gyroscope, root, attachToRoot);
    }
}
