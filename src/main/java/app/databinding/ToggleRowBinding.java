/*
 * Exposes a row's icon, action button, toggle switch and two texts as final fields set once in the
 * constructor. The local field count of 0 passed up means nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with an icon, two texts, a switch and a button.
 */
public abstract class ToggleRowBinding extends ViewDataBinding {
  /**
   * Because it is assigned in the static block, it is not a compile-time constant and is read at
   * run time.
   */
  public static final int UNSET;

  public final ImageView iconImage;

  public final AppCompatButton actionButton;

  public final SwitchCompat toggleSwitch;

  public final TextView primaryText;

  public final TextView secondaryText;

  static {
    UNSET = 0;
  }

  public ToggleRowBinding(Object _bindingComponent, View _root,
      ImageView iconImage, AppCompatButton actionButton, SwitchCompat toggleSwitch,
      TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, 0);
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.toggleSwitch = toggleSwitch;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
