/*
 * Concrete binding for a layout whose root is a FrameLayout holding an icon image and two text
 * views, built by mapping the view tree into five slots. It also keeps the root as rootLayout. A
 * HeaderItem variable is accepted under id 1, but no view reads it, so executeBindings only clears
 * mDirtyFlags.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.HeaderItem;

public final class FrameLayoutBinding extends ItemHeaderBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts nonzero, so hasPendingBindings is true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;
    static {
        // These ids fill slots 1 to 4; slot 0 is the root, which is why mapBindings is asked for 5
        // slots.
        viewIdMap.put(R.id.content_layout, 1);
        viewIdMap.put(R.id.icon_image, 2);
        viewIdMap.put(R.id.secondary_text, 3);
        viewIdMap.put(R.id.item_subtitle_view, 4);
    }

    public FrameLayoutBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private FrameLayoutBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1, the content layout, is not passed on; only slots 2, 3 and 4 go to
        // ItemHeaderBinding's view fields.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // Mapped by the layout but not kept as a field
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        // bindings[0] is the root FrameLayout, kept here as the only field this class adds.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending. Nothing here tests individual bits, so only zero
            // versus nonzero matters.
            this.mDirtyFlags = 2L;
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
        // Only id 1 is claimed, and false tells the caller that the variable was not handled:
        // setVariable(2, x) returns false, while setVariable(1, header) returns true.
        if (1 != variableId) {
            return false;
        }
        // Variable 1 is accepted but not bound to any view
        HeaderItem item = (HeaderItem) variable;
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to zero is the whole pass, since no expression reads the header item.
            this.mDirtyFlags = 0L;
        }
    }
}
