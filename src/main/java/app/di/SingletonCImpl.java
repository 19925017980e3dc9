/*
 * Serves as the application-wide component, keeping the module that supplies the application
 * context and a wrapped provider for the sensor database. Construction only creates the provider
 * and never calls it, so the database is built on the first get() of sensorDbProvider, which reads
 * the context back through this object.
 */
package app.di;

import app.storage.StorageMonitor;

import android.app.Application;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import scope.DoubleCheck;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.internal.GeneratedComponent;

public final class SingletonCImpl implements ApplicationComponent, SingletonComponent,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    public final SingletonCImpl self;
    public final StorageMonitor applicationContextModule;
    public final Provider sensorDbProvider;

    public SingletonCImpl(StorageMonitor applicationContextModule) {
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        // Passing this lets the provider reach applicationContextModule, already assigned above,
        // when it runs.
        Provider sensorDbProvider = new SensorDbProvider(this);
        // Wrap the provider so the database is built only once
        if (!(sensorDbProvider instanceof DoubleCheck)) {
            // A fresh SensorDbProvider is never a DoubleCheck, so this branch always runs.
            DoubleCheck doubleCheck = new DoubleCheck();
            doubleCheck.instance = DoubleCheck.UNINITIALIZED;
            doubleCheck.provider = sensorDbProvider;
            sensorDbProvider = doubleCheck;
        }
        this.sensorDbProvider = sensorDbProvider;
    }

    // App has no injected fields, so injecting it only checks the types.
    @Override
    public void injectApp(Application app) {
    }

    // No @DisableFragmentGetContextFix flag is bound.
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
