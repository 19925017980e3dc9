/*
 * Concrete binding over ProgressCardBaseBinding that receives its button, progress bar, text views
 * and two ConstraintLayouts from the caller and forwards them unchanged. It binds no variables, so
 * mDirtyFlags is its only state. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressCardBinding extends ProgressCardBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Zero on construction, and nothing in the constructor raises it.
     */
    public long mDirtyFlags;
    static {
        // Twelve ids take slots 1 to 12, with slot 0 being the root. The detail icon and detail
        // value ids have no parameter in the constructor.
        viewIdMap.put(R.id.note_text, 1);
        viewIdMap.put(R.id.progress_title, 2);
        viewIdMap.put(R.id.widget_action_button, 3);
        viewIdMap.put(R.id.widget_progress_bar, 4);
        viewIdMap.put(R.id.widget_progress_text, 5);
        viewIdMap.put(R.id.header, 6);
        viewIdMap.put(R.id.widget_detail_icon, 7);
        viewIdMap.put(R.id.detail_title, 8);
        viewIdMap.put(R.id.widget_detail_value, 9);
        viewIdMap.put(R.id.top_layout, 10);
        viewIdMap.put(R.id.size_value, 11);
        viewIdMap.put(R.id.stat_value, 12);
    }

    public ProgressCardBinding(Object bindingComponent, View root, AppCompatButton button, TextView detailTitle, ConstraintLayout header,
            ProgressBar progressBar, TextView progressText, TextView progressTitle, TextView sizeValue, TextView statValue,
            ConstraintLayout topLayout, TextView note) {
        // The note text comes last here although its id is mapped first, so slot order and
        // argument order are independent.
        super(bindingComponent, root, button, detailTitle, header, progressBar, progressText, progressTitle, sizeValue, statValue,
                topLayout, note);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the single flag bit and asks the library to schedule executeBindings.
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
        // Accepts any id without storing the value.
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
}
