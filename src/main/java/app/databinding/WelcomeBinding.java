/*
 * Completes BaseWelcomeBinding with the state methods ViewDataBinding requires, for a layout with
 * no binding expressions. A long dirty flag, read and written under the instance lock, is set by
 * invalidateAll before it requests a rebind and is cleared by executeBindings without updating any
 * view. hasPendingBindings reports whether the flag is non-zero. sViewsWithIds numbers the
 * layout's view ids.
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

import com.ixrerex.solarcleaner.ads.NativeAdsApplovin;

public final class WelcomeBinding extends BaseWelcomeBinding {

    /**
     * Twelve ids in slots 1 to 12, from logo_glow at 1 to native_ads at 12; reserving slot 0 for
     * the root makes a full array 13 long.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_glow, 1);
        sViewsWithIds.put(R.id.pixel_header_layout, 2);
        sViewsWithIds.put(R.id.pixel_title_text, 3);
        sViewsWithIds.put(R.id.pixel_secondary_text, 4);
        sViewsWithIds.put(R.id.btn_get_started, 5);
        sViewsWithIds.put(R.id.app_compat_text_view5, 6);
        sViewsWithIds.put(R.id.sensor_content_layout, 7);
        sViewsWithIds.put(R.id.guideline_two, 8);
        sViewsWithIds.put(R.id.hint_text, 9);
        sViewsWithIds.put(R.id.cancel_button, 10);
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.native_ads, 12);
    }

    /**
     * Pending while non-zero; this class writes only 0 and 1.
     */
    public long mDirtyFlags;

    public WelcomeBinding(Object bindingComponent, View root, TextView appCompatTextView5,
            AppCompatButton btnGetStarted, FrameLayout logoFrame, View logoGlow,
            NativeAdsApplovin templateView, AppCompatButton tvSkip, ConstraintLayout welcome,
            TextView welcomeTitle) {
        // Views reach the base in the order received; the two TextView and two AppCompatButton
        // parameters share types, so a swap compiles but fills the wrong fields.
        super(bindingComponent, root, appCompatTextView5, btnGetStarted, logoFrame, logoGlow,
                templateView, tvSkip, welcome, welcomeTitle);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The layout evaluates nothing, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that guards every write, so the result reflects the latest
            // invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is set inside the lock; requestRebind follows once the lock is
                // released.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and value, including null, stores neither and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so a field change never triggers a rebind.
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
