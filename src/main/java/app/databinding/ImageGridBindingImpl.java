/*
 * Concrete binding over ImageGridBindingBase for a layout of eight ImageViews, several TextViews
 * and two progress indicators. The constructor forwards the views to the base class in a fixed
 * order. Its rebind cycle holds no variables: invalidateAll sets one dirty bit and requests a
 * rebind, and executeBindings clears it without writing views. hasPendingBindings reports whether
 * that bit is set.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ImageGridBindingImpl extends ImageGridBindingBase {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices run from 1 to 17 in the order listed, so first_image is 3, eighth_image is 10
        // and status_text is 17; a missing id returns 0 from SparseIntArray.get, a value no entry
        // uses.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_view, 1);
        sViewsWithIds.put(R.id.progress_container, 2);
        sViewsWithIds.put(R.id.first_image, 3);
        sViewsWithIds.put(R.id.second_image, 4);
        sViewsWithIds.put(R.id.third_image, 5);
        sViewsWithIds.put(R.id.fourth_image, 6);
        sViewsWithIds.put(R.id.fifth_image, 7);
        sViewsWithIds.put(R.id.sixth_image, 8);
        sViewsWithIds.put(R.id.seventh_image, 9);
        sViewsWithIds.put(R.id.eighth_image, 10);
        sViewsWithIds.put(R.id.headline_text, 11);
        sViewsWithIds.put(R.id.note_text, 12);
        sViewsWithIds.put(R.id.process_text, 13);
        sViewsWithIds.put(R.id.progress_indicator, 14);
        sViewsWithIds.put(R.id.progress_text, 15);
        sViewsWithIds.put(R.id.circular_progress_indicator, 16);
        sViewsWithIds.put(R.id.status_text, 17);
    }

    public ImageGridBindingImpl(Object bindingComponent, View root, FrameLayout container, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage,
            ImageView sixthImage, ImageView seventhImage, ImageView eighthImage, TextView firstText,
            TextView secondText, TextView thirdText, LinearProgressIndicator progressIndicator, View otherView,
            TextView fourthText, TextView fifthText) {
        // Arguments go to ImageGridBindingBase in exactly the order received; callers must supply
        // them in that same order, because equal types (ImageView, TextView) would not catch a
        // swap.
        super(bindingComponent, root, container, firstImage, secondImage, thirdImage, fourthImage, fifthImage,
                sixthImage, seventhImage, eighthImage, firstText, secondText, thirdText, progressIndicator,
                otherView, fourthText, fifthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit written, so the flag is either 0 or 1.
                mDirtyFlags = 0x1L;
        }
        // Runs once the lock is dropped; the framework schedules executePendingBindings, which
        // calls executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The read is taken under the monitor, so it sees the latest set from invalidateAll or
            // clear from executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every variable id is accepted and ignored; no stored variable exists to update.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registered observables to react to, so false is returned for every field
        // id.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag to 0 under the lock, so hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
