package com.veldarex.veldarex.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import m7.g80;

public class ApkViewModel extends ViewModel {
    /**
     * The objects built here are not stored, so the view model holds no state.
     */
    public ApkViewModel() {
        new g80();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
