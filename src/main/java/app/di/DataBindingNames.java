/*
 * Fills a static SparseArray on class load, mapping binding ids 0 and 1 to their names.
 */
package app.di;

import android.util.SparseArray;

public abstract class DataBindingNames {
    public static final SparseArray dataBindingNames;

    static {
        SparseArray dataBindingNames2 = new SparseArray(2);
        dataBindingNames = dataBindingNames2;
        dataBindingNames2.put(0, "_all");
        dataBindingNames2.put(1, "storage");
    }
}
