/*
 * Maps slot ids 0 to 4 to five view models. Only MainViewModel and SensorsViewModel take
 * arguments: the application context and the sensor DAO, which the private helpers read from the
 * singleton component on every get(). The id is not checked when the slot is built, so an unknown
 * id fails only when get() runs.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.db.sensor.SensorDao;

import com.ixrerex.solarcleaner.ui.MainViewModel;
import com.ixrerex.solarcleaner.ui.data.db.SensorDb;
import com.ixrerex.solarcleaner.ui.home.HomeViewModel;
import com.ixrerex.solarcleaner.ui.intro.IntroViewModel;
import com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel;
import com.ixrerex.solarcleaner.ui.splash.SplashViewModel;

import dagger.hilt.internal.Preconditions;

import javax.inject.Provider;

/**
 * One view model's provider (Hilt's SwitchingProvider): the slot number picks the view model, and
 * the singleton component supplies its constructor arguments. Each get() makes a new view model.
 */
public final class ProviderSlot implements Provider<ViewModel> {
    public final SingletonCImpl singletonCImpl;
    public final int id;

    public ProviderSlot(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
    }

    @Override
    public ViewModel get() {
        switch (id) {
            case 0:
                return new HomeViewModel();
            case 1:
                return new IntroViewModel();
            case 2:
                return new MainViewModel(context(), sensorDao());
            case 3:
                return new SensorsViewModel(context(), sensorDao());
            case 4:
                return new SplashViewModel();
            default:
                // Any id outside 0 to 4, for example 5, throws an AssertionError that carries that
                // id.
                throw new AssertionError(id);
        }
    }

    private Context context() {
        return Preconditions.checkNotNull(singletonCImpl.applicationContextModule.getContext());
    }

    private SensorDao sensorDao() {
        // The provider's result is cast to SensorDb before its DAO is taken, so that provider must
        // yield a SensorDb.
        return ((SensorDb) singletonCImpl.sensorDbProvider.get()).sensorDao();
    }
}
