/*
 * Holds a RemoteConfigClient and a Context, both given at construction and final, so callers reach
 * the remote config client through this view model.
 */
package com.veldarex.veldarex.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import firebaseconfig.RemoteConfigClient;

public class FirebaseConfigViewModel extends ViewModel {

    public final RemoteConfigClient config;
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    public FirebaseConfigViewModel(RemoteConfigClient config, Context context) {
        this.context = context;
        this.config = config;
    }
}
