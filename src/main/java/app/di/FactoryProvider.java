package app.di;

import javax.inject.Provider;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * Returns a new retained lifecycle (Hilt's ActivityRetainedLifecycle) on every get(); the
 * single-instance behaviour comes from the wrapper in ActivityRetainedCImpl.
 */
public final class FactoryProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
