/*
 * Concrete binding over ImageRecyclerBinding whose constructor receives the views already
 * resolved, rather than mapping the tree itself. It declares no variables, so its only state is
 * mDirtyFlags. invalidateAll sets it and schedules a rebind, executeBindings resets it, and
 * hasPendingBindings reports whether it is nonzero, all under the instance lock.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageRecyclerListBinding extends ImageRecyclerBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Defaults to 0, so hasPendingBindings returns false until invalidateAll is called.
     */
    public long mDirtyFlags;

    static {
        // Assigns slots 1 to 5, leaving slot 0 for the root, in the form that
        // ViewDataBinding.mapBindings takes.
        viewIdMap.put(R.id.preview_image_view, 1);
        viewIdMap.put(R.id.back_button, 2);
        viewIdMap.put(R.id.preview_text_view, 3);
        viewIdMap.put(R.id.photos_recycler_view, 4);
        viewIdMap.put(R.id.duplicate_action_button, 5);
    }

    public ImageRecyclerListBinding(Object bindingComponent, View root, AppCompatImageButton backButton, TextView textView,
            AppCompatButton actionButton, ImageView imageView, RecyclerView recyclerView) {
        // This constructor neither tags the root nor calls invalidateAll; both are left to whoever
        // constructs the binding.
        super(bindingComponent, root, backButton, textView, actionButton, imageView, recyclerView);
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
        // Returns true for any id without storing the value, since the layout declares no
        // variables.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so a pass just resets the flags and hasPendingBindings
            // turns false.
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
