/*
 * Keeps the views of fragment_progress as public final fields, filled by a subclass through the
 * constructor in parameter order. inflate goes through DataBindingUtil, which asks the registered
 * mappers for the binding of that layout and returns it typed as this base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrerex.solarcleaner.R;

/**
 * Base of ImageGridBindingImpl: the views of fragment_progress that ProgressFragment reads.
 */
public abstract class ImageGridBindingBase extends ViewDataBinding {
    public final FrameLayout contentLayout;
    /**
     * icon1 to icon8 are eight separate image views; their order comes only from the constructor's
     * parameters.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    public final ImageView icon8;
    public final TextView titleText;
    public final TextView progressText;
    public final TextView statusText;
    public final LinearProgressIndicator progressIndicator;
    public final View backgroundView;
    public final TextView countText;
    public final TextView descriptionText;

    /**
     * Views of the same type are passed by position, so two TextViews swapped at the call would
     * still compile.
     */
    public ImageGridBindingBase(Object _bindingComponent, View _root, FrameLayout contentLayout, ImageView icon1,
            ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7,
            ImageView icon8, TextView titleText, TextView progressText, TextView statusText,
            LinearProgressIndicator progressIndicator, View backgroundView, TextView countText,
            TextView descriptionText) {
        // 0 observable fields: nothing in this binding is watched for changes.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.titleText = titleText;
        this.progressText = progressText;
        this.statusText = statusText;
        this.progressIndicator = progressIndicator;
        this.backgroundView = backgroundView;
        this.countText = countText;
        this.descriptionText = descriptionText;
    }

    public static ImageGridBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to the caller's type; if the mapper returns a binding of another
        // class for this layout, the cast fails with a ClassCastException. With attachToRoot true
        // the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_progress, root, attachToRoot);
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
