/*
 * Exposes a back button, an action button and a RecyclerView from fragment_junk_scan_result as
 * final fields, assigned once by the constructor. Its static inflate method returns the binding
 * for that layout. No observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class RecyclerListBinding extends ViewDataBinding {
  /**
   * Observable field count of zero, matching the literal passed to super.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final AppCompatImageButton backButton;

  public final AppCompatButton actionButton;

  public final RecyclerView recyclerView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public RecyclerListBinding(Object _bindingComponent, View _root,
      AppCompatImageButton backButton, AppCompatButton actionButton, RecyclerView recyclerView) {
    // 0 means no listener slots, so onFieldChange is never reached.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Returns the binding registered for fragment_junk_scan_result, cast to this type.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_junk_scan_result, root, attachToRoot);
  }
}
