/*
 * Holds an observable list of app permission entries and the Context passed in at construction;
 * nothing in this class sets the list.
 */
package com.veldarex.veldarex.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.AppPermissionInfo;

public class ApplicationPermissionsViewModel extends ViewModel {

    /**
     * Holds no value until a caller sets or posts a list, and observers are told of each new list.
     */
    public final MutableLiveData<List<AppPermissionInfo>> permissions = new MutableLiveData<>();
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    public ApplicationPermissionsViewModel(Context context) {
        this.context = context;
    }
}
