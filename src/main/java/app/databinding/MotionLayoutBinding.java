/*
 * Concrete MotionBinding that takes its MotionLayout ready-made and tracks only a dirty flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, all under the instance lock.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionLayoutBinding extends MotionBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Stays zero until invalidateAll runs, since the constructor does not call it.
     */
    public long mDirtyFlags;
    static {
        // The four ids take slots 1 to 4 of a mapBindings array; none of them is stored as a field
        // here.
        viewIdMap.put(R.id.swipe_guideline_start, 1);
        viewIdMap.put(R.id.swipe_guideline_end, 2);
        viewIdMap.put(R.id.swipe_start_image, 3);
        viewIdMap.put(R.id.swipe_end_image, 4);
    }

    public MotionLayoutBinding(Object bindingComponent, View root, MotionLayout motionLayout) {
        // No tag is set and no pass is scheduled here.
        super(bindingComponent, root, motionLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and dropped, since nothing is bound.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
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
