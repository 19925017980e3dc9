/*
 * A ViewModel whose only code is a no-argument constructor, with no fields.
 */
package com.veldarex.veldarex.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ApkViewModel extends ViewModel {
    public ApkViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
