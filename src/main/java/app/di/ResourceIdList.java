/*
 * Lists the five lockButton attribute resource ids in one static array.
 */
package app.di;

import com.ixrerex.solarcleaner.R;

public abstract class ResourceIdList {
    public static final int[] resourceIds = {R.attr.lockButtonChecked, R.attr.lockButtonColor, R.attr.lockButtonIcon, R.attr.lockButtonShown, R.attr.lockButtonTitle};
}
