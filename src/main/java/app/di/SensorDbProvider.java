/*
 * Builds the Room database "sensor_database" for the SensorDb class, using the context from the
 * singleton component's applicationContextModule; every get() builds a fresh database, which is
 * why SingletonCImpl wraps this provider.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;

import com.ixrerex.solarcleaner.ui.data.db.SensorDb;

import javax.inject.Provider;

import dagger.hilt.internal.Preconditions;

public final class SensorDbProvider implements Provider {
    public final SingletonCImpl singletonCImpl;

    public SensorDbProvider(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final Object get() {
        Context providesApplicationContext =
                this.singletonCImpl.applicationContextModule.getContext();
        // A null context fails here with an exception before Room is called.
        Preconditions.checkNotNull(providesApplicationContext);
        SensorDb providesSensorDb = (SensorDb) Room.databaseBuilder(providesApplicationContext, SensorDb.class, "sensor_database").build();
        Preconditions.checkNotNull(providesSensorDb);
        return providesSensorDb;
    }
}
