/*
 * Holds the views of a search screen: a result list, a filter layout with its switch, a menu
 * button, a divider and a SearchView, all final fields set once in the constructor. The local
 * field count of 0 passed up means nothing is observed. The static inflate builds
 * fragment_app_lock_app_list through DataBindingUtil and returns it as this type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

/**
 * Binding for a layout with a search view, a list and a switch.
 */
public abstract class SearchListBinding extends ViewDataBinding {
  /**
   * Because it is assigned in the static block, it is not a compile-time constant and is read at
   * run time.
   */
  public static final int UNSET;

  public final RecyclerView resultList;

  public final LinearLayout filterLayout;

  public final AppCompatImageButton menuButton;

  public final View divider;

  public final SearchView searchView;

  public final SwitchCompat filterSwitch;

  static {
    UNSET = 0;
  }

  public SearchListBinding(Object _bindingComponent, View _root,
      RecyclerView resultList, LinearLayout filterLayout, AppCompatImageButton menuButton,
      View divider, SearchView searchView, SwitchCompat filterSwitch) {
    super(_bindingComponent, _root, 0);
    this.resultList = resultList;
    this.filterLayout = filterLayout;
    this.menuButton = menuButton;
    this.divider = divider;
    this.searchView = searchView;
    this.filterSwitch = filterSwitch;
  }

  public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The result is cast to SearchListBinding on return, so a layout whose binding is another
    // class throws ClassCastException. When attachToRoot is true, the new view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_app_lock_app_list, root, attachToRoot);
  }
}
