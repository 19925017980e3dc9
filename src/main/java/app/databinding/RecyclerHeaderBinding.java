/*
 * Keeps final references to a back button, an action button, a RecyclerView and two TextViews from
 * fragment_junk_scan_details, set once by the constructor. A static inflate method yields the
 * binding for that layout. No observable fields are tracked. RecyclerHeaderBindingImpl implements
 * rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {
  /**
   * Zero observable fields; the same zero is passed to ViewDataBinding.
   */
  public static final int LOCAL_FIELD_COUNT;

  public final AppCompatImageButton backButton;

  public final AppCompatButton actionButton;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public RecyclerHeaderBinding(Object _bindingComponent, View _root,
      AppCompatImageButton backButton, AppCompatButton actionButton, RecyclerView recyclerView,
      TextView titleText, TextView subtitleText) {
    // No field-listener slots are created, so observable changes are never delivered here.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static RecyclerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates fragment_junk_scan_details and returns its registered binding, cast
    // to RecyclerHeaderBinding.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_junk_scan_details, root, attachToRoot);
  }
}
