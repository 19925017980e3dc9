/*
 * Holds the views of a screen with an animation, a circular progress bar, two buttons, two texts,
 * a frame, a container and a native ad view, and hands all eleven to its superclass constructor in
 * the order the caller gives them. The binding has no variables and observes no fields, so its
 * only state is mDirtyFlags. invalidateAll sets the flag to 1 and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero. The
 * constructor never calls invalidateAll, so a new instance reports no pending bindings.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;

/**
 * Binding for a layout with a Lottie animation, a circular progress bar and a native ad view.
 */
public final class AdLoadingBinding extends BaseAnimationBinding {
    /**
     * Keys fourteen layout view IDs to slot numbers 1 to 14, in the SparseIntArray form that
     * ViewDataBinding.mapBindings takes as its view-ID table.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.sensor_header_layout, 1);
        VIEW_IDS.put(R.id.animation_view, 2);
        VIEW_IDS.put(R.id.progress_bar, 3);
        VIEW_IDS.put(R.id.guideline_one, 4);
        VIEW_IDS.put(R.id.sensor_info_layout, 5);
        VIEW_IDS.put(R.id.secondary_text, 6);
        VIEW_IDS.put(R.id.action_button, 7);
        VIEW_IDS.put(R.id.sensor_content_layout, 8);
        VIEW_IDS.put(R.id.guideline_two, 9);
        VIEW_IDS.put(R.id.step_counter_extra_layout, 10);
        VIEW_IDS.put(R.id.hint_text, 11);
        VIEW_IDS.put(R.id.cancel_button, 12);
        VIEW_IDS.put(R.id.container, 13);
        VIEW_IDS.put(R.id.native_ads, 14);
    }

    /**
     * The views arrive already found, so nothing is looked up here, and no first rebind is
     * scheduled.
     */
    public AdLoadingBinding(Object _bindingComponent, View _root, AppCompatButton firstButton, FrameLayout frame,
            LottieAnimationView animationView, NativeAdsApplovin nativeAd, AppCompatButton secondButton,
            ConstraintLayout container, TextView firstText, CircularProgressBar progressBar, TextView secondText) {
        super(_bindingComponent, _root, firstButton, frame, animationView, nativeAd, secondButton, container,
                firstText, progressBar, secondText);
    }

@Override
    public final void executeBindings() {
        // This takes the same lock as invalidateAll and hasPendingBindings, so the flag is read
        // and written consistently across threads; clearing it is the whole pass, because nothing
        // is bound.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
@Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
@Override
    public final boolean setVariable(int variableId, Object variable)  {
        // No variable is stored, and every ID and value gets true.
        boolean variableSet = true;
        return variableSet;
    }
@Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
@Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never marks the binding dirty.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

    /**
     * Public so that the module's DataBinderMapperImpl, which constructs this binding, can tag the
     * root view with it.
     */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
