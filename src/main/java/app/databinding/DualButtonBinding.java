/*
 * Exposes a cancel button and a confirm button as final fields set once in the constructor; the
 * local field count of 0 means nothing is observed.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with two buttons.
 */
public abstract class DualButtonBinding extends ViewDataBinding {
  /**
   * Because it is assigned in the static block, it is not a compile-time constant, so other
   * classes read it at run time.
   */
  public static final int UNSET;

  public final AppCompatButton cancelButton;

  public final AppCompatButton confirmButton;

  static {
    UNSET = 0;
  }

  public DualButtonBinding(Object _bindingComponent, View _root,
      AppCompatButton cancelButton, AppCompatButton confirmButton) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }
}
