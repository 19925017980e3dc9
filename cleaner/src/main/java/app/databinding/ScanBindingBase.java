/*
 * Holds the views of the intro layout as public final fields and inflates that layout through data
 * binding. inflate returns the binding made for fragment_intro, whose concrete class fills these
 * fields through the constructor. The five orbit images are separate fields rather than an array,
 * so code that moves them must name each one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ixrerex.solarcleaner.R;

/**
 * Base of ScanBindingImpl: the views of fragment_intro that IntroFragment reads.
 */
public abstract class ScanBindingBase extends ViewDataBinding {
    public final CircularProgressIndicator circularProgressIndicator;
    public final AppCompatButton actionButton;
    public final FrameLayout container;
    public final ImageView orbitImage1;
    public final ImageView orbitImage2;
    public final ImageView orbitImage3;
    public final ImageView orbitImage4;
    public final ImageView orbitImage5;
    public final TextView messageText;
    public final TextView progressText;
    public final TextView processText;

    /**
     * Each argument goes to the field of the same name. The five ImageView parameters share one
     * type and the three TextView parameters share another, so a swapped order compiles but binds
     * the wrong views.
     */
    public ScanBindingBase(Object _bindingComponent, View _root, CircularProgressIndicator circularProgressIndicator,
            AppCompatButton actionButton, FrameLayout container, ImageView orbitImage1, ImageView orbitImage2,
            ImageView orbitImage3, ImageView orbitImage4, ImageView orbitImage5, TextView messageText,
            TextView progressText, TextView processText) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.circularProgressIndicator = circularProgressIndicator;
        this.actionButton = actionButton;
        this.container = container;
        this.orbitImage1 = orbitImage1;
        this.orbitImage2 = orbitImage2;
        this.orbitImage3 = orbitImage3;
        this.orbitImage4 = orbitImage4;
        this.orbitImage5 = orbitImage5;
        this.messageText = messageText;
        this.progressText = progressText;
        this.processText = processText;
    }

    /**
     * The result is cast to ScanBindingBase, so the binding made for fragment_intro must be this
     * class or a subclass. With attachToRoot false, root only supplies layout parameters and may
     * be null.
     */
    public static ScanBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_intro, root, attachToRoot);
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
