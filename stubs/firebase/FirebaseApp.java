// Stand-in for the Firebase core's FirebaseApp (the default app the analytics holder asks for),
// under the package name the app imports. There is no Firebase project: the default app is the
// running application's context, looked up from the process.
package firebase;

import android.content.Context;

public final class FirebaseApp {

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The default app of this process; throws if no application is running yet. */
    public static FirebaseApp getInstance() {
        Context app = currentApplication();
        if (app == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return new FirebaseApp(app);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The default app is never deleted here; kept for the callers' check. */
    public void checkNotDeleted() {
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
