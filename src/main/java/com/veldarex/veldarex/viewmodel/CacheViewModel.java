package com.veldarex.veldarex.viewmodel;

import a2.t_2;

import androidx.lifecycle.ViewModel;

public class CacheViewModel extends ViewModel {

    public t_2 cache;

    /**
     * Each view model instance gets its own t_2, replaced only by assigning cache.
     */
    public CacheViewModel() {
        cache = new t_2();
    }
}
