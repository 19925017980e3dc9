/*
 * Stands for the view-model scope, holding the singleton and activity-retained components it is
 * built from. Its one method builds a keyed factory that pairs five view-model class names with a
 * provider set over those same components.
 */
package app.di;


import keys.ViewModelKeys;

import lifecycle.ViewModelLifecycle;

import dagger.hilt.android.components.ViewModelComponent;

import viewmodel.KeyedViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;


public final class ViewModelCImpl implements ViewModelLifecycle, ViewModelComponent, GeneratedComponent {
    public final ViewModelCImpl self;
    public final SingletonCImpl singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        this.self = this;
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * A new factory and provider set are built on every call; the count 5 matches the names after
     * it, which match the keys in getHiltViewModelMap.
     */
    public final KeyedViewModelFactory viewModelFactory() {
        return new KeyedViewModelFactory(
                ViewModelKeys.of(5,
                        "com.ixrerex.solarcleaner.ui.home.HomeViewModel",
                        "com.ixrerex.solarcleaner.ui.intro.IntroViewModel",
                        "com.ixrerex.solarcleaner.ui.MainViewModel",
                        "com.ixrerex.solarcleaner.ui.sensors.SensorsViewModel",
                        "com.ixrerex.solarcleaner.ui.splash.SplashViewModel"),
                new ViewModelProviderSet(this.singletonCImpl, this.activityRetainedCImpl));
    }
}
