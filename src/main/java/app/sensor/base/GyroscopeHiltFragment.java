package app.sensor.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.solarcleaner.ui.sensors.calibration.SensorGyroscopeFragment;

import app.fileutil.FileUtils;
import checks.Checks;
import component.ComponentHolder;
import viewmodel.ViewModelFactories;

/**
 * Lazily creates one component and keeps one wrapper over the base context per instance.
 */
public abstract class GyroscopeHiltFragment extends Fragment implements ComponentHolder {
    public dagger.hilt.android.internal.managers.j_2 contextWrapper;
    public boolean contextReady;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Runs its body once; later calls keep that wrapper even if the base context changes, and
     * contextReady is read only then.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new dagger.hilt.android.internal.managers.j_2(super.getContext(), this);
            contextReady = FileUtils.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so two racing threads never build two managers.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null while the base context is null, unless contextReady was set true; then the stored
        // wrapper is still returned after detach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * Lets the injection block run once per instance, though both onAttach overloads can reach it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Casts the component and this fragment to their expected types
            GyroscopeFragmentComponent component = (GyroscopeFragmentComponent) generatedComponent();
            SensorGyroscopeFragment fragment = (SensorGyroscopeFragment) this;
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.j_2(inflater, this));
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper so the check sees the wrapper from an earlier attach,
        // not one built now.
        dagger.hilt.android.internal.managers.j_2 contextWrapper = this.contextWrapper;
        Checks.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Casts the component and this fragment to their expected types
            GyroscopeFragmentComponent component = (GyroscopeFragmentComponent) generatedComponent();
            SensorGyroscopeFragment fragment = (SensorGyroscopeFragment) this;
        }
    }
}
