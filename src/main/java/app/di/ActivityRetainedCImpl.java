package app.di;

import javax.inject.Provider;

import scope.DoubleCheck;

import dagger.hilt.internal.GeneratedComponent;

public final class ActivityRetainedCImpl implements dagger.hilt.android.components.ActivityRetainedComponent,
        GeneratedComponent {
    public final ActivityRetainedCImpl self;
    public final SingletonCImpl singletonCImpl;
    public final Provider factoryProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
        this.self = this;
        this.singletonCImpl = singletonCImpl;
        // Created in the constructor, so each instance of this component gets its own wrapped
        // provider and therefore its own retained lifecycle.
        Provider factoryProvider = new FactoryProvider();
        // Wrap the provider so it creates its value only once
        if (!(factoryProvider instanceof DoubleCheck)) {
            DoubleCheck doubleCheck = new DoubleCheck();
            doubleCheck.instance = DoubleCheck.UNINITIALIZED;
            doubleCheck.provider = factoryProvider;
            factoryProvider = doubleCheck;
        }
        this.factoryProvider = factoryProvider;
    }
}
