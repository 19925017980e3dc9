/*
 * Supplies the map from fully qualified view-model class names to the providers that create them.
 * The constructor makes one ProviderSlot per view model, tagged with an index from 0 to 4, and
 * getHiltViewModelMap returns those same slot objects under their class names.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelKeyMap;

import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelProviderSet implements ViewModelKeyMap, GeneratedComponent {
    public final ProviderSlot homeProvider;
    public final ProviderSlot introProvider;
    public final ProviderSlot mainProvider;
    public final ProviderSlot sensorsProvider;
    public final ProviderSlot splashProvider;

    public ViewModelProviderSet(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        // Indexes run in the same order as the keys below, home 0 through splash 4.
        this.homeProvider = new ProviderSlot(singletonCImpl, 0);
        this.introProvider = new ProviderSlot(singletonCImpl, 1);
        this.mainProvider = new ProviderSlot(singletonCImpl, 2);
        this.sensorsProvider = new ProviderSlot(singletonCImpl, 3);
        this.splashProvider = new ProviderSlot(singletonCImpl, 4);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // A fresh LinkedHashMap per call keeps insertion order and is not shared between callers.
        Map<String, Provider<ViewModel>> map = new LinkedHashMap<>(5);
        map.put("com.ixrerex.solarcleaner.ui.home.HomeViewModel", homeProvider);
        map.put("com.ixrerex.solarcleaner.ui.intro.IntroViewModel", introProvider);
        map.put("com.ixrerex.solarcleaner.ui.MainViewModel", mainProvider);
        map.put("com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel", sensorsProvider);
        map.put("com.ixrerex.solarcleaner.ui.splash.SplashViewModel", splashProvider);
        return map;
    }
}
