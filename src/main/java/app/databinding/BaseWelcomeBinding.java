/*
 * Holds typed references to a welcome screen's views: two text labels, get-started and skip
 * buttons, a logo frame, a plain View for the logo glow, a NativeAdsApplovin view and the welcome
 * ConstraintLayout. The constructor stores each view in a final field. inflate has DataBindingUtil
 * build the binding for R.layout.fragment_sensor_screen_pixel, and WelcomeBinding extends the
 * class with the binding-state methods.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class BaseWelcomeBinding extends ViewDataBinding {

    public static final int NO_BINDING_FLAG;

    @NonNull
    public final TextView appCompatTextView5;

    @NonNull
    public final AppCompatButton btnGetStarted;

    @NonNull
    public final FrameLayout logoFrame;

    /**
     * Declared as a plain View, so only View methods such as alpha or scale setters are reachable
     * without a cast.
     */
    @NonNull
    public final View logoGlow;

    @NonNull
    public final NativeAdsApplovin templateView;

    @NonNull
    public final AppCompatButton tvSkip;

    @NonNull
    public final ConstraintLayout welcome;

    @NonNull
    public final TextView welcomeTitle;

    static {
        NO_BINDING_FLAG = 0;
    }

    public BaseWelcomeBinding(Object _bindingComponent, View _root,
            TextView appCompatTextView5, AppCompatButton btnGetStarted, FrameLayout logoFrame,
            View logoGlow, NativeAdsApplovin templateView, AppCompatButton tvSkip,
            ConstraintLayout welcome, TextView welcomeTitle) {
        // 0 local fields means no observable data feeds this binding.
        super(_bindingComponent, _root, 0);
        this.appCompatTextView5 = appCompatTextView5;
        this.btnGetStarted = btnGetStarted;
        this.logoFrame = logoFrame;
        this.logoGlow = logoGlow;
        this.templateView = templateView;
        this.tvSkip = tvSkip;
        this.welcome = welcome;
        this.welcomeTitle = welcomeTitle;
    }

    /**
     * With attachToRoot false, the caller must add the result's getRoot() to a parent itself.
     */
    public static BaseWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sensor_screen_pixel, root, attachToRoot);
    }
}
