package app.di;

import provider.Provider;

import viewmodel.ViewModelFactoryImpl;

/**
 * Returns a new factory on every get(); the single-instance behaviour comes from the wrapper in
 * ActivityRetainedCImpl.
 */
public final class FactoryProvider implements Provider {
    @Override
    public final Object get() {
        return new ViewModelFactoryImpl();
    }
}
