/*
 * Gathers many fragment-level component and injector interfaces into one class that declares no
 * methods and keeps only the ViewModelCImpl passed to its constructor. One instance can therefore
 * be handed out under any of those interface types, and each of them still reaches the same
 * view-model scope object.
 */
package app.di;

import applock.AppLockComponent;

import config.ConfigComponent;

import locksettings.LockSettingsHandler;

import locksetup.LockSetupHandler;

import scan.ScanComponent;

import storageresult.StorageResultComponent;

import duplicates.DuplicatesComponent;

import junk.JunkComponent;

import memory.MemoryComponent;

import progress.ProgressComponent;

import app.sensor.base.AccelerometerFragmentComponent;

import app.sensor.base.CompassFragmentComponent;

import app.sensor.base.GyroscopeFragmentComponent;

import app.sensor.base.LightFragmentComponent;

import app.sensor.base.ProximityFragmentComponent;

import app.sensor.base.ScreenPixelFragmentComponent;

import app.sensor.base.ScreenTouchFragmentComponent;

import app.sensor.base.StepCounterFragmentComponent;

import sensorlist.SensorsComponent;

import splash.SplashComponent;

import viewmodel.ViewModelInjector;

import dagger.hilt.internal.GeneratedComponent;

public final class FragmentCImpl implements AppLockComponent, LockSettingsHandler, LockSetupHandler, ConfigComponent, ScanComponent, StorageResultComponent, DuplicatesComponent, JunkComponent, MemoryComponent, ProgressComponent, AccelerometerFragmentComponent, CompassFragmentComponent, GyroscopeFragmentComponent, LightFragmentComponent, ProximityFragmentComponent, ScreenPixelFragmentComponent, ScreenTouchFragmentComponent, StepCounterFragmentComponent, SensorsComponent, SplashComponent, ViewModelInjector, GeneratedComponent {
    /**
     * Set once and never reassigned; it is the only state this component carries.
     */
    public final ViewModelCImpl viewModelCImpl;

    /**
     * No null check is made, so whatever is passed is stored as is.
     */
    public FragmentCImpl(ViewModelCImpl viewModelCImpl) {
        this.viewModelCImpl = viewModelCImpl;
    }
}
