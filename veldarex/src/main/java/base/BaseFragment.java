package base;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import anim.ScreenAnimation;

/**
 * Base of the result screen: once the view exists the subclass names its content, animation and
 * views (with its header button); the content is animated in, and the header button and back lead
 * to the home screen.
 */
public abstract class BaseFragment extends Fragment {
    public View contentView;
    public ScreenAnimation animation;
    public View headerButton;

    public abstract void setupContentView();

    public abstract void setupAnimation();

    public abstract void setupViews();

    public abstract void onNavigateToMain();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContentView();
        setupAnimation();
        setupViews();
        if (headerButton != null) {
            headerButton.setOnClickListener(v -> onNavigateToMain());
        }
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        onNavigateToMain();
                    }
                });
        if (animation != null && contentView != null) {
            animation.start(contentView);
        }
    }
}
