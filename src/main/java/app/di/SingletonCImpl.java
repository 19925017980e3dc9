package app.di;

import app.storage.StorageMonitor;

import provider.Provider;

import scope.DoubleCheck;

import singleton.SingletonComponent;

import component.GeneratedComponent;

/**
 * Root component. The database provider here is shared by every component that holds a reference
 * to this object.
 */
public final class SingletonCImpl implements ApplicationComponent, SingletonComponent,
        dagger.hilt.android.internal.managers.d_2, GeneratedComponent {
    public final SingletonCImpl self;
    public final StorageMonitor applicationContextModule;
    public final Provider sensorDbProvider;

    public SingletonCImpl(StorageMonitor applicationContextModule) {
        this.self = this;
        // Must be assigned before this is passed to SensorDbProvider below; the provider reads it
        // later in get(), not during construction.
        this.applicationContextModule = applicationContextModule;
        Provider sensorDbProvider = new SensorDbProvider(this);
        // Wrap the provider so the database is built only once
        if (!(sensorDbProvider instanceof DoubleCheck)) {
            DoubleCheck doubleCheck = new DoubleCheck();
            doubleCheck.instance = DoubleCheck.UNINITIALIZED;
            doubleCheck.provider = sensorDbProvider;
            sensorDbProvider = doubleCheck;
        }
        this.sensorDbProvider = sensorDbProvider;
    }
}
