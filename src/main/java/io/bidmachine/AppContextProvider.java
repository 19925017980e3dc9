/*
 * Implements ContextProvider over the application context. getContext and getApplicationContext
 * both return the application context taken once in the constructor. getActivity asks
 * TopActivityHolder for the current top activity, which may be null.
 */
package io.bidmachine;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppContextProvider implements ContextProvider {

    @NonNull
    private final Context applicationContext;

    /**
     * Only ctx.getApplicationContext() is kept, so an Activity passed here is not held by this
     * object.
     */
    public AppContextProvider(@NonNull Context ctx) {
        this.applicationContext = ctx.getApplicationContext();
    }

    @Nullable
    @Override
    public Activity getActivity() {
        return TopActivityHolder.getTopActivity();
    }

    @NonNull
    @Override
    public Context getContext() {
        return applicationContext;
    }

    @NonNull
    @Override
    public Context getApplicationContext() {
        return applicationContext;
    }
}
