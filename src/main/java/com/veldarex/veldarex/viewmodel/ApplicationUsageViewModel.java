/*
 * Holds an observable list of app usage entries and the Context passed in at construction. It
 * fills the list by handing itself to a UsageLoadTask that runs later on a Handler.
 */
package com.veldarex.veldarex.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.AppUsageInfo;

import task.UsageLoadTask;

public class ApplicationUsageViewModel extends ViewModel {

    public final MutableLiveData<List<AppUsageInfo>> usageList = new MutableLiveData<>();
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    public ApplicationUsageViewModel(Context context) {
        this.context = context;
    }

    // Posts the usage loading task to a handler
    public final void loadUsageData() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread; the task runs after the current message
        // is handled.
        new Handler().post(new UsageLoadTask(this));
    }
}
