package com.veldarex.veldarex.viewmodel;

import a2.CacheState;

import androidx.lifecycle.ViewModel;

public class CacheViewModel extends ViewModel {

    public CacheState cache;

    /**
     * Each view model instance gets its own CacheState, replaced only by assigning cache.
     */
    public CacheViewModel() {
        cache = new CacheState();
    }
}
