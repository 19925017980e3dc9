package com.veldarex.veldarex.viewmodel;

import a2.w_2;

import androidx.lifecycle.ViewModel;

import repository.WelcomeRepository;

public class WelcomeViewModel extends ViewModel {

    public final WelcomeRepository dependency;
    /**
     * Starts as a w_2 built with 1 and can be replaced by assigning state.
     */
    public w_2 state = new w_2(1);

    public WelcomeViewModel(WelcomeRepository dependency) {
        this.dependency = dependency;
    }
}
