/*
 * Base fragment that wires Hilt injection for the app-lock list. It wraps the host context in a
 * component context and lazily builds one component lookup. It injects once when attached.
 * getContext() and onGetLayoutInflater() hand out wrapped contexts, so inflated views resolve
 * through the component. Both onAttach overloads call ensureComponentManager() before
 * generatedComponent(), and the injected flag stops repeat injection. On first attach this is cast
 * to AppLockAppListFragment, so any other subclass throws ClassCastException there.
 */
package app.applock;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment;

import app.di.FragmentComponentLookup;
import app.viewmodel.ViewModelFactories;
import applock.AppLockComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AppLockBaseFragment
    extends Fragment
    implements GeneratedComponentManager {

    /**
     * Wrapper around the host context. ensureComponentManager() creates it once, and getContext()
     * returns it.
     */
    public ContextWrapper componentManager;

    public volatile FragmentComponentLookup generatedComponentManager;
    public final Object generatedComponentManagerLock = new Object();
    /**
     * Result of the get-context fix flag check. When it is true, getContext() still returns the
     * wrapper after the fragment's own context has gone null.
     */
    public boolean contextReady;
    /**
     * Set before the component is fetched, so a second onAttach call does not inject again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field and the lock make racing threads build only
        // one lookup.
        if (this.generatedComponentManager == null) {
            synchronized (this.generatedComponentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentLookup(this);
                }
            }
        }

        return this.generatedComponentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only on the first call. Later calls keep the first wrapper even if the
     * host changes, which onAttach(Activity) checks for.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach when the fix flag was false, there is no context to wrap,
        // so null is returned instead of a wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory to ViewModelFactories.getFragmentFactory, and view models for
        // this fragment are made by the factory that call returns.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();

        if (!injected) {
            injected = true;
            // The component must implement AppLockComponent. The getClass() call only forces a
            // null check on it.
            AppLockComponent injector = (AppLockComponent) generatedComponent();
            AppLockAppListFragment fragment = (AppLockAppListFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflates through a clone built on a new context wrapper from this inflater and fragment, not the
        // host's inflater as is.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextManager = this.componentManager;
        // Passes on first attach, when no wrapper exists yet. It fails if a kept wrapper belongs
        // to a different activity, because that wrapper would otherwise be reused.
        Preconditions.checkState(contextManager == null || FragmentComponentManager.findActivity(contextManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureComponentManager();

        if (!injected) {
            injected = true;
            AppLockComponent injector = (AppLockComponent) generatedComponent();
            AppLockAppListFragment fragment = (AppLockAppListFragment) this;
            injector.getClass();
        }
    }
}
