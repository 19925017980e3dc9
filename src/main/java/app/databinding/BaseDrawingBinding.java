/*
 * Holds typed references to a drawing screen's views: a DrawingView, clear and save buttons, an ad
 * frame, a NativeAdsApplovin view, a constraint layout, three text labels and a circular progress
 * bar. The constructor stores each given view in a final field. inflate has DataBindingUtil build
 * the binding for R.layout.fragment_sensor_screen_touch, and DrawingBinding extends the class with
 * the binding-state methods.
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
import com.alnero.sensorcontrol.utils.DrawingView;
import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class BaseDrawingBinding extends ViewDataBinding {

    public static final int NO_BINDING_FLAG;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final NativeAdsApplovin adsContainer;

    @NonNull
    public final AppCompatButton clear;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView patternTitle;

    @NonNull
    public final AppCompatButton save;

    @NonNull
    public final CircularProgressBar successProgressBar;

    @NonNull
    public final TextView switchPreviewText;

    @NonNull
    public final DrawingView vectorTracer;

    static {
        NO_BINDING_FLAG = 0;
    }

    /**
     * Parameter order differs from field order: patternTitle comes first and vectorTracer third.
     * The three TextView and two AppCompatButton parameters share types, so passing them in the
     * wrong sequence still compiles but fills the wrong fields.
     */
    public BaseDrawingBinding(Object _bindingComponent, View _root,
            TextView patternTitle, FrameLayout adContainer, DrawingView vectorTracer,
            NativeAdsApplovin adsContainer, AppCompatButton clear,
            ConstraintLayout constraintLayout2, TextView hintText, AppCompatButton save,
            CircularProgressBar successProgressBar, TextView switchPreviewText) {
        // 0 local fields: no observable data is tracked, so nothing here triggers a rebind on its
        // own.
        super(_bindingComponent, _root, 0);
        this.adContainer = adContainer;
        this.adsContainer = adsContainer;
        this.clear = clear;
        this.constraintLayout2 = constraintLayout2;
        this.hintText = hintText;
        this.patternTitle = patternTitle;
        this.save = save;
        this.successProgressBar = successProgressBar;
        this.switchPreviewText = switchPreviewText;
        this.vectorTracer = vectorTracer;
    }

    /**
     * attachToRoot false returns a detached tree whose root the caller must add to a parent.
     */
    public static BaseDrawingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sensor_screen_touch, root, attachToRoot);
    }
}
