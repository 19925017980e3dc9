/*
 * Base fragment that wires Hilt injection. It wraps the host context in a component-aware
 * ContextWrapper, builds the fragment component lookup lazily, and injects once on attach. Both
 * onAttach overloads create the wrapper before inject runs, since inject reaches the component
 * through generatedComponent. getContext and the layout inflater hand out wrapped contexts, and
 * the default ViewModel factory is routed through ViewModelFactories.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.solarcleaner.ui.splash.SplashFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import app.di.FragmentComponentLookup;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ViewModelFactories;

import splash.SplashComponent;

public abstract class BaseHiltFragment extends Fragment
        implements GeneratedComponentManager {

    /**
     * Guards the one-time creation of componentManager in generatedComponent.
     */
    public final Object lock = new Object();
    /**
     * Volatile so that the double-checked lock in generatedComponent publishes a fully built
     * lookup to other threads.
     */
    public volatile FragmentComponentLookup componentManager;
    public ContextWrapper contextWrapper;
    public boolean contextAttached;
    public boolean injected = false;

    // Context wrapper

    public final void ensureContextWrapper() {
        // Built only once; later calls keep the first wrapper and flag, even after a new attach.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the get-context fix is disabled, this stays true, and getContext keeps
            // returning the wrapper after super.getContext() goes null.
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach unless the fix is disabled, callers get null instead of a
        // wrapper.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    // Inject

    @Override
    public final Object generatedComponent() {
        // The unsynchronized read skips the lock once the lookup exists; the second check inside
        // stops two threads from each building one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentLookup(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework default factory is handed to ViewModelFactories, and its result becomes
        // this fragment's default.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // onAttach

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware context, so views inflated through it see the
        // wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check if this fragment is associated with another component.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Runs after the check, so the check compares the activity against a wrapper from an
        // earlier attach, if one exists.
        ensureContextWrapper();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // Set before the component is resolved, so the two onAttach overloads, which can both
            // run in one attach, inject only once.
            injected = true;
            // Only the type checks of the injection call remain.
            SplashComponent injector = (SplashComponent) generatedComponent();
            // Any subclass other than SplashFragment fails this cast with ClassCastException.
            SplashFragment fragment = (SplashFragment) this;
            // getClass() on a null component throws NullPointerException here.
            injector.getClass();
        }
    }
}
