package app.di;

import viewmodel.ViewModelKeyMap;

import component.GeneratedComponent;

public final class ViewModelProviderSet implements ViewModelKeyMap, GeneratedComponent {
    public final ProviderSlot homeProvider;
    public final ProviderSlot introProvider;
    public final ProviderSlot mainProvider;
    public final ProviderSlot sensorsProvider;
    public final ProviderSlot splashProvider;

    public ViewModelProviderSet(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        // Slot numbers 0 to 4 follow the order of the class names listed in ViewModelCImpl: home,
        // intro, main, sensors, splash.
        this.homeProvider = new ProviderSlot(singletonCImpl, 0);
        this.introProvider = new ProviderSlot(singletonCImpl, 1);
        this.mainProvider = new ProviderSlot(singletonCImpl, 2);
        this.sensorsProvider = new ProviderSlot(singletonCImpl, 3);
        this.splashProvider = new ProviderSlot(singletonCImpl, 4);
    }
}
