/*
 * Abstract base for SensorScreenPixelFragment that routes the fragment's context, inflated views
 * and default ViewModel factory through Hilt. ensureContextWrapper lazily builds a single wrapper
 * shared by getContext and both onAttach overloads, and generatedComponent lazily builds one
 * component lookup. The first attach casts that component to ScreenPixelFragmentComponent under
 * the injected flag.
 */
package app.sensor.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorScreenPixelFragment;

import app.di.FragmentComponentLookup;
import app.viewmodel.ViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ScreenPixelHiltFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean contextReady;

    /**
     * Null until generatedComponent first runs. It is volatile so the unlocked null check sees a
     * fully built lookup.
     */
    public volatile FragmentComponentLookup componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Does nothing once a wrapper exists, so calling it from getContext and both attach hooks
     * keeps one wrapper per instance.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentLookup(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the framework has no context and contextReady is false. Every
        // other path returns the cached wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Supplies the framework default factory to ViewModelFactories together with this
        // fragment, and returns whatever factory that call produces.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // The flag is set before the casts, so the block runs at most once per instance.
            injected = true;
            // Casts the component and this fragment to their expected types
            ScreenPixelFragmentComponent component = (ScreenPixelFragmentComponent) generatedComponent();
            SensorScreenPixelFragment fragment = (SensorScreenPixelFragment) this;
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The local copy holds the wrapper from an earlier attach, if any. If its activity is not
        // the one now passed, checkState throws and no new wrapper is made.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Casts the component and this fragment to their expected types
            ScreenPixelFragmentComponent component = (ScreenPixelFragmentComponent) generatedComponent();
            SensorScreenPixelFragment fragment = (SensorScreenPixelFragment) this;
        }
    }
}
