/*
 * Completes BaseDrawingBinding with the state methods ViewDataBinding needs, for a layout that has
 * no binding expressions. invalidateAll sets a dirty flag under the instance lock and requests a
 * rebind; executeBindings resets it without touching the DrawingView or any other view;
 * hasPendingBindings reports the flag. sViewsWithIds assigns a slot number to each of the layout's
 * view ids.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alnero.sensorcontrol.utils.DrawingView;
import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;

public final class DrawingBinding extends BaseDrawingBinding {

    /**
     * Fifteen ids occupy slots 1 to 15, for example vector_tracer at 1 and native_ads at 15; with
     * slot 0 for the root, a full array has 16 entries.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vector_tracer, 1);
        sViewsWithIds.put(R.id.touch_header_layout, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.switch_preview_text, 4);
        sViewsWithIds.put(R.id.secondary_text, 5);
        sViewsWithIds.put(R.id.touch_status_text, 6);
        sViewsWithIds.put(R.id.action_button, 7);
        sViewsWithIds.put(R.id.touch_guideline, 8);
        sViewsWithIds.put(R.id.sensor_content_layout, 9);
        sViewsWithIds.put(R.id.guideline_two, 10);
        sViewsWithIds.put(R.id.hint_text, 11);
        sViewsWithIds.put(R.id.save, 12);
        sViewsWithIds.put(R.id.cancel_button, 13);
        sViewsWithIds.put(R.id.container, 14);
        sViewsWithIds.put(R.id.native_ads, 15);
    }

    /**
     * Non-zero while a rebind is pending; only 0 and 1 are written here.
     */
    public long mDirtyFlags;

    public DrawingBinding(Object bindingComponent, View root, TextView patternTitle,
            FrameLayout adContainer, DrawingView vectorTracer, NativeAdsApplovin adsContainer,
            AppCompatButton clear, ConstraintLayout constraintLayout2, TextView hintText,
            AppCompatButton save, CircularProgressBar successProgressBar,
            TextView switchPreviewText) {
        // Views go to the base in the same order they arrive, so callers must keep the base's
        // sequence, with patternTitle first and vectorTracer third.
        super(bindingComponent, root, patternTitle, adContainer, vectorTracer, adsContainer, clear,
                constraintLayout2, hintText, save, successProgressBar, switchPreviewText);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound to data, so a rebind just clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Locked read, matching the locked writes, so the answer reflects the latest
            // invalidateAll or executeBindings from any thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting the flag before requestRebind makes hasPendingBindings report true until
                // the scheduled executeBindings clears it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId and value without storing either.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change calls for a rebind.
        return false;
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
