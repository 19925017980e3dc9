/*
 * Concrete RecyclerButtonsBinding that takes its back button, action button and RecyclerView from
 * the caller and binds no data. Its state is a single dirty flag under the instance lock.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding extends RecyclerButtonsBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so a new instance reports
     * nothing pending.
     */
    public long mDirtyFlags;

    static {
        // Four ids take slots 1 to 4, with slot 0 for the root; the title text id has no field.
        viewIdMap.put(R.id.back_button, 1);
        viewIdMap.put(R.id.title_text, 2);
        viewIdMap.put(R.id.photos_recycler_view, 3);
        viewIdMap.put(R.id.duplicate_action_button, 4);
    }

    public RecyclerBinding(Object bindingComponent, View root, AppCompatImageButton backButton, AppCompatButton actionButton,
            RecyclerView recyclerView) {
        // Tagging the root and the first invalidateAll are left to the code that constructs this
        // binding.
        super(bindingComponent, root, backButton, actionButton, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is acknowledged and ignored.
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
