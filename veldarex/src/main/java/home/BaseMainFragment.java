package home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import anim.ScreenAnimation;

import databinding.LayoutCleanButtonBinding;
import databinding.LayoutCleanButtonNewBinding;

/**
 * Home screen base: once the view exists the subclass names its content, animation and header,
 * and the content is animated in.
 */
public abstract class BaseMainFragment extends Fragment {
    public View contentView;
    public ScreenAnimation animation;
    public LayoutCleanButtonBinding headerBinding;
    public LayoutCleanButtonNewBinding newHeaderBinding;

    public abstract void setupContentView();

    public abstract void setupAnimation();

    public abstract void setupViews();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContentView();
        setupAnimation();
        setupViews();
        if (animation != null && contentView != null) {
            animation.start(contentView);
        }
    }
}
