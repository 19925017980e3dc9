// Stand-in for the Firebase app's component registry (under the name the app imports): hands
// out one instance per component type for the running application. Only the remote-config
// component (RemoteConfigProvider) is registered; there is no Firebase project or server.
package registry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import config.RemoteConfigProvider;
import firebase.FirebaseApp;

public final class LabConfigRegistry {

    private static LabConfigRegistry instance;

    private final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private LabConfigRegistry(Context context) {
        this.context = context;
    }

    /** The registry of the running application (a new one if the application changed). */
    public static synchronized LabConfigRegistry getInstance() {
        Context app = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new LabConfigRegistry(app);
        }
        return instance;
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            component = create(type);
            components.put(type, component);
        }
        return type.cast(component);
    }

    private Object create(Class<?> type) {
        if (type == RemoteConfigProvider.class) {
            return new RemoteConfigProvider(context);
        }
        throw new IllegalArgumentException("No component registered for " + type.getName());
    }
}
