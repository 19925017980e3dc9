/*
 * Abstract binding type for the layout inflated by inflate. It exposes the back button, three
 * AppLockButton views and the confirm button as final fields, which a concrete subclass fills
 * through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.ixrerex.solarcleaner.ui.applock.AppLockButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class AppLockButtonsBinding extends ViewDataBinding {
    public static final int noId = 0;
    public final AppCompatImageButton backButton;
    public final AppCompatButton confirmButton;
    public final AppLockButton lockButtonFirst;
    public final AppLockButton lockButtonSecond;
    public final AppLockButton lockButtonThird;

    public AppLockButtonsBinding(Object _bindingComponent, View _root, AppCompatImageButton backButton, AppLockButton lockButtonFirst, AppLockButton lockButtonSecond, AppLockButton lockButtonThird, AppCompatButton confirmButton) {
        // The 0 tells the library that this layout observes no local fields, which matches
        // onFieldChange never reacting in AppLockBinding.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.lockButtonFirst = lockButtonFirst;
        this.lockButtonSecond = lockButtonSecond;
        this.lockButtonThird = lockButtonThird;
        this.confirmButton = confirmButton;
    }

    public static AppLockButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete class from the layout id, so the returned object is
        // whichever subclass the module maps to this layout.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_lock_set_up, root, attachToRoot);
    }
}
