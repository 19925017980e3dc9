/*
 * Holds the views of a screen that contains a nested binding for an included layout, kept in
 * swipeButton, alongside two frames, a back button, two dividers and two texts. The local field
 * count of 1 passed to ViewDataBinding reserves one observable slot, which MainLayoutBindingImpl's
 * onFieldChange reads as the nested binding. The static inflate builds fragment_app_lock_home
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

/**
 * Binding for a layout that includes the swipe button layout.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
  public static final int UNSET;

  public final LinearLayout rootLayout;

  public final FrameLayout topFrame;

  public final AppCompatImageButton backButton;

  public final View divider;

  public final FrameLayout bottomFrame;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * MainLayoutBindingImpl forwards its rebinds, pending checks, invalidation and lifecycle owner
   * to this nested binding.
   */
  public final MotionBinding swipeButton;

  public final View bottomDivider;

  static {
    UNSET = 0;
  }

  public MainLayoutBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout, FrameLayout topFrame, AppCompatImageButton backButton,
      View divider, FrameLayout bottomFrame, TextView titleView, TextView subtitleView,
      MotionBinding swipeButton, View bottomDivider) {
    // One local field, index 0, is the nested binding that onFieldChange in MainLayoutBindingImpl
    // matches.
    super(_bindingComponent, _root, 1);
    this.rootLayout = rootLayout;
    this.topFrame = topFrame;
    this.backButton = backButton;
    this.divider = divider;
    this.bottomFrame = bottomFrame;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.swipeButton = swipeButton;
    this.bottomDivider = bottomDivider;
  }

  public static MainLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The result is cast to MainLayoutBinding on return, so a layout whose binding is another
    // class throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_app_lock_home, root, attachToRoot);
  }
}
