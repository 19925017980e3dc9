/*
 * Concrete binding over ScanBindingBase for a layout with five ImageViews, three TextViews, a
 * circular progress indicator, a button and a container. The constructor forwards the views to the
 * base class in a fixed order. Rebinding uses one dirty bit under the instance monitor:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it. No view is written during a pass.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ScanBindingImpl extends ScanBindingBase {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen ids with indices 1 to 14; intro_container is 1 and intro_action_button 14, and
        // a lookup of an id not present returns 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.intro_container, 1);
        sViewsWithIds.put(R.id.first_image, 2);
        sViewsWithIds.put(R.id.second_image, 3);
        sViewsWithIds.put(R.id.third_image, 4);
        sViewsWithIds.put(R.id.fourth_image, 5);
        sViewsWithIds.put(R.id.fifth_image, 6);
        sViewsWithIds.put(R.id.intro_title_text, 7);
        sViewsWithIds.put(R.id.headline_text, 8);
        sViewsWithIds.put(R.id.intro_process_layout, 9);
        sViewsWithIds.put(R.id.process_text, 10);
        sViewsWithIds.put(R.id.intro_progress_layout, 11);
        sViewsWithIds.put(R.id.circular_progress_indicator, 12);
        sViewsWithIds.put(R.id.progress_text, 13);
        sViewsWithIds.put(R.id.intro_action_button, 14);
    }

    public ScanBindingImpl(Object bindingComponent, View root, CircularProgressIndicator progressIndicator,
            AppCompatButton actionButton, FrameLayout container, ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, TextView firstText,
            TextView secondText, TextView thirdText) {
        // Forwarded in received order; the five ImageView and three TextView parameters share
        // types, so only the order keeps them apart.
        super(bindingComponent, root, progressIndicator, actionButton, container, firstImage, secondImage,
                thirdImage, fourthImage, fifthImage, firstText, secondText, thirdText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit this class writes.
                mDirtyFlags = 0x1L;
        }
        // Issued without the lock held; the framework later calls executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the monitor shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing; no variable is read during binding.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so false signals that no rebind is needed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Reset to 0, so hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
