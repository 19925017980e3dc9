/*
 * Exposes an icon and two text views as final fields, with a static inflate for the item_memory
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

/**
 * Binding for a layout with an icon and two texts.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {
  public static final int UNSET;

  public final ImageView iconView;

  public final TextView titleView;

  public final TextView subtitleView;

  static {
    UNSET = 0;
  }

  public ItemHeaderBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * DataBindingUtil.inflate chooses the binding class from the layout, and the result is cast to
   * ItemHeaderBinding on return, so a layout bound to another class throws ClassCastException.
   * When attachToRoot is true, the new view is added to root.
   */
  public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_memory, root, attachToRoot);
  }
}
