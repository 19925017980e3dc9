/*
 * Holds the ten views of a progress card as public final fields, filled once by the constructor
 * and never reassigned, so a reader such as an adapter can reach each view directly without
 * looking it up by id. The widened setRootTag is the only behaviour added over ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ProgressCardBinding: the views of an item_widget home card that HomeAdapter reads.
 */
public abstract class ProgressCardBaseBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final TextView detailsText;
    public final ConstraintLayout detailsLayout;
    public final ProgressBar progressBar;
    public final TextView progressLabel;
    public final TextView subtitleText;
    public final TextView statusOnView;
    public final TextView statusOffView;
    public final ConstraintLayout statusLayout;
    public final TextView titleText;

    /**
     * Each view argument is stored unchanged in the field of the same name. Several parameters
     * share the TextView or ConstraintLayout type, so passing them in another order still compiles
     * but binds the wrong views.
     */
    public ProgressCardBaseBinding(Object _bindingComponent, View _root, AppCompatButton actionButton,
            TextView detailsText, ConstraintLayout detailsLayout, ProgressBar progressBar, TextView progressLabel,
            TextView subtitleText, TextView statusOnView, TextView statusOffView, ConstraintLayout statusLayout,
            TextView titleText) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.detailsText = detailsText;
        this.detailsLayout = detailsLayout;
        this.progressBar = progressBar;
        this.progressLabel = progressLabel;
        this.subtitleText = subtitleText;
        this.statusOnView = statusOnView;
        this.statusOffView = statusOffView;
        this.statusLayout = statusLayout;
        this.titleText = titleText;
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
