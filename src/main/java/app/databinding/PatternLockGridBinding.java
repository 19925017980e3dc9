/*
 * Supplies the binding-state methods for a keypad-and-pattern lock layout whose twenty-one views
 * it passes unchanged to BasePatternLockGridBinding. The layout binds no data. A dirty flag
 * guarded by the instance lock is raised by invalidateAll, which then requests a rebind, and is
 * lowered by executeBindings. hasPendingBindings reports the flag. sViewsWithIds gives each view
 * id a slot number.
 */
package app.databinding;

import com.ixrerex.solarcleaner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.andrognito.patternlockview.PatternLockView;

public final class PatternLockGridBinding extends BasePatternLockGridBinding {

    /**
     * Twenty-one ids fill slots 1 to 21, so with slot 0 for the root a full array has 22 entries.
     * Button slots do not follow button numbers: button2 to button10 take 8 to 16, button12 takes
     * 17, button1 takes 18 and button11 takes 19.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lock_header_layout, 1);
        sViewsWithIds.put(R.id.lock_app_icon, 2);
        sViewsWithIds.put(R.id.image_view2, 3);
        sViewsWithIds.put(R.id.image_view1, 4);
        sViewsWithIds.put(R.id.lock_message_text, 5);
        sViewsWithIds.put(R.id.lock_keypad_layout, 6);
        sViewsWithIds.put(R.id.grid_layout, 7);
        sViewsWithIds.put(R.id.button2, 8);
        sViewsWithIds.put(R.id.button3, 9);
        sViewsWithIds.put(R.id.button4, 10);
        sViewsWithIds.put(R.id.button5, 11);
        sViewsWithIds.put(R.id.button6, 12);
        sViewsWithIds.put(R.id.button7, 13);
        sViewsWithIds.put(R.id.button8, 14);
        sViewsWithIds.put(R.id.button9, 15);
        sViewsWithIds.put(R.id.button10, 16);
        sViewsWithIds.put(R.id.button12, 17);
        sViewsWithIds.put(R.id.button1, 18);
        sViewsWithIds.put(R.id.button11, 19);
        sViewsWithIds.put(R.id.relative_layout, 20);
        sViewsWithIds.put(R.id.lock_pattern_view, 21);
    }

    /**
     * 1 after invalidateAll, 0 after executeBindings; any non-zero value counts as pending.
     */
    public long mDirtyFlags;

    public PatternLockGridBinding(Object bindingComponent, View root, LinearLayout linearLayout,
            ImageView imageView1, ImageView imageView2, Button button1, Button button2,
            Button button3, Button button4, Button button5, Button button6, Button button7,
            Button button8, Button button9, Button button10, Button button11,
            GridLayout gridLayout, Button button12, RelativeLayout relativeLayout,
            PatternLockView patternLockView, TextView textView) {
        // The twelve Button parameters share one type, and button12 sits after gridLayout, so a
        // reordered call still compiles but hands the superclass the wrong buttons.
        super(bindingComponent, root, linearLayout, imageView1, imageView2, button1, button2,
                button3, button4, button5, button6, button7, button8, button9, button10, button11,
                gridLayout, button12, relativeLayout, patternLockView, textView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions in the layout, clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The lock makes this read see the value most recently written by invalidateAll or
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is set inside the lock; requestRebind is called after the lock is
                // released.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, null included, stores nothing and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass constructor's local field count governs which fields are observed; this
        // binding reacts to none.
        return false;
    }
}
