package com.veldarex.veldarex.viewmodel;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;

import repository.WelcomeRepository;

public class WelcomeViewModel extends ViewModel {

    public final WelcomeRepository dependency;
    /**
     * Starts as an ObservableInt holding 1 and can be replaced by assigning state.
     */
    public ObservableInt state = new ObservableInt(1);

    public WelcomeViewModel(WelcomeRepository dependency) {
        this.dependency = dependency;
    }
}
