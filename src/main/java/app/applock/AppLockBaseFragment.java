package app.applock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.solarcleaner.ui.applock.app_list.AppLockAppListFragment;

import dagger.hilt.android.internal.managers.h;
import dagger.hilt.android.internal.managers.j_2;

/**
 * Shared attach and injection setup; onAttach casts this to AppLockAppListFragment, so only that
 * subclass may extend it.
 */
public abstract class AppLockBaseFragment
    extends Fragment
    implements W3.b_2 {

    public j_2 componentManager;

    public volatile h generatedComponentManager;
    public final Object generatedComponentManagerLock = new Object();
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final Object a() {
        // Double-checked creation: the volatile field and the lock make racing threads build only
        // one h.
        if (this.generatedComponentManager == null) {
            synchronized (this.generatedComponentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new h(this);
                }
            }
        }

        return this.generatedComponentManager.a();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new j_2(context, this);
            this.contextReady = g1.v0_2.l(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while no host context exists and contextReady is false; otherwise it
        // returns componentManager, created on first use.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return U3.d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();

        // The flag is shared by both onAttach overloads, so the injection block runs at most once
        // per instance.
        if (!injected) {
            injected = true;
            AppLockAppListFragmentInjector injector = (AppLockAppListFragmentInjector) a();
            AppLockAppListFragment fragment = (AppLockAppListFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflates through a clone built on a new j_2 from this inflater and fragment, not the
        // host's inflater as is.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        j_2 contextManager = this.componentManager;
        // A repeat attach passes only when no manager exists yet or it was built for this same
        // activity.
        P0.b_2.e(contextManager == null || h.c(contextManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureComponentManager();

        if (!injected) {
            injected = true;
            AppLockAppListFragmentInjector injector = (AppLockAppListFragmentInjector) a();
            AppLockAppListFragment fragment = (AppLockAppListFragment) this;
            injector.getClass();
        }
    }
}
