package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the app_prefs file, which the screens also open by name.
 */
public class PreferencesHelper {
    private final Context context;

    public PreferencesHelper(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }
}
