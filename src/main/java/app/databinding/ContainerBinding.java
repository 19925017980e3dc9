package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout that hosts a view group.
 */
public abstract class ContainerBinding extends ViewDataBinding {
  /**
   * This is the one view the binding exposes, and subclasses pass it in.
   */
  public final ViewGroup rootLayout;

  public ContainerBinding(Object _bindingComponent, View _root,
      ViewGroup containerGroup) {
    // The 0 means no observed local fields.
    super(_bindingComponent, _root, 0);
    this.rootLayout = containerGroup;
  }

  /**
   * Public so that the module's DataBinderMapperImpl, which constructs this binding, can tag the
   * root view with it.
   */
  @Override
  public void setRootTag(View view) {
    super.setRootTag(view);
  }
}
