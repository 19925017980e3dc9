package baseapp;

import android.app.Application;

/**
 * Application base: on create it runs the subclass's set-up steps in a fixed order.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initLogging();
        initFirebase();
        initAds();
        initAdUnits();
    }

    public abstract void initLogging();

    public abstract void initFirebase();

    public abstract void initAds();

    public abstract void initAdUnits();
}
