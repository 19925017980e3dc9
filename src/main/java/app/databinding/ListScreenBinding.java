/*
 * Holds the parts of a list screen: a back button, a footer button, two divider views and a
 * RecyclerView, all final fields set once in the constructor. The local field count of 0 passed up
 * means nothing is observed. The static inflate builds the fragment_sensors layout through
 * DataBindingUtil and returns it as this type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

/**
 * Binding for a screen with a list and two buttons.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
  /**
   * Because it is assigned in the static block, it is not a compile-time constant and is read at
   * run time.
   */
  public static final int UNSET;

  public final AppCompatButton backButton;

  public final View headerDivider;

  public final RecyclerView recyclerList;

  public final AppCompatButton footerButton;

  public final View footerDivider;

  static {
    UNSET = 0;
  }

  public ListScreenBinding(Object _bindingComponent, View _root,
      AppCompatButton backButton, View headerDivider, RecyclerView recyclerList,
      AppCompatButton footerButton, View footerDivider) {
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.headerDivider = headerDivider;
    this.recyclerList = recyclerList;
    this.footerButton = footerButton;
    this.footerDivider = footerDivider;
  }

  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The result is cast to ListScreenBinding on return, so a layout whose binding is another
    // class throws ClassCastException here.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sensors, root, attachToRoot);
  }
}
