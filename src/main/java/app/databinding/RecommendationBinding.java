/*
 * Abstract binding type for the layout inflated by inflate. It exposes a back button, a
 * RecommendationView and three AppLockButton views as final fields, assigned once in the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.ixrerex.solarcleaner.ui.applock.AppLockButton;
import com.ixrerex.solarcleaner.ui.recommendation.RecommendationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ixrerex.solarcleaner.R;

public abstract class RecommendationBinding extends ViewDataBinding {
    public static final int noId = 0;
    public final AppCompatImageButton backButton;
    public final AppLockButton lockButtonFirst;
    public final AppLockButton lockButtonSecond;
    public final AppLockButton lockButtonThird;
    public final RecommendationView recommendationView;

    /**
     * The RecommendationView comes second in the parameters although it is declared last, so
     * callers follow this order, not the field order.
     */
    public RecommendationBinding(Object _bindingComponent, View _root, AppCompatImageButton backButton, RecommendationView recommendationView, AppLockButton lockButtonFirst, AppLockButton lockButtonSecond, AppLockButton lockButtonThird) {
        // The 0 means that no local fields are observed.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.recommendationView = recommendationView;
        this.lockButtonFirst = lockButtonFirst;
        this.lockButtonSecond = lockButtonSecond;
        this.lockButtonThird = lockButtonThird;
    }

    public static RecommendationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns whichever concrete subclass the module maps to this layout id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_lock_settings, root, attachToRoot);
    }
}
