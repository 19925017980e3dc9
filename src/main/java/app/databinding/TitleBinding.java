/*
 * Exposes one text view as titleText, with a static inflate for the fragment_splash layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

/**
 * Binding for a layout with one text view.
 */
public abstract class TitleBinding extends ViewDataBinding {
  public static final int UNSET;

  public final TextView titleText;

  static {
    UNSET = 0;
  }

  public TitleBinding(Object _bindingComponent, View _root,
      TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
  }

  /**
   * The result is cast to TitleBinding on return, so a layout whose binding is another class
   * throws ClassCastException.
   */
  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_splash, root, attachToRoot);
  }
}
