/*
 * Builds view models for a ViewModelProvider by matching the requested class exactly against five
 * known classes and constructing each with its dependencies; any other class fails.
 */
package com.veldarex.veldarex.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import firebaseconfig.RemoteConfigClient;

import repository.WelcomeRepository;

/**
 * Gives the view models that take arguments what they need (the DI that made them is gone).
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Context context;

    public ViewModelFactory(Context context) {
        // Only the application context is kept, so view models made here do not hold on to the
        // activity or fragment that created the factory.
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Classes are compared with ==, so a subclass of a listed view model is not matched and
        // falls through to the exception.
        if (modelClass == FirebaseConfigViewModel.class) {
            return (T) new FirebaseConfigViewModel(RemoteConfigClient.getInstance(), context);
        }
        if (modelClass == WelcomeViewModel.class) {
            return (T) new WelcomeViewModel(new WelcomeRepository());
        }
        if (modelClass == DeviceInfoViewModel.class) {
            return (T) new DeviceInfoViewModel(context);
        }
        if (modelClass == ApplicationUsageViewModel.class) {
            return (T) new ApplicationUsageViewModel(context);
        }
        if (modelClass == ApplicationPermissionsViewModel.class) {
            return (T) new ApplicationPermissionsViewModel(context);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass);
    }
}
