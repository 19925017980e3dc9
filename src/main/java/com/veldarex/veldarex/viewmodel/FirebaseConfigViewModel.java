package com.veldarex.veldarex.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import qa.b_2;

public class FirebaseConfigViewModel extends ViewModel {

    public final b_2 config;
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    /**
     * Both references are kept exactly as given, and nothing in this class reads config.
     */
    public FirebaseConfigViewModel(b_2 config, Context context) {
        this.context = context;
        this.config = config;
    }
}
