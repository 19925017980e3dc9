// Stand-in for the consent SDK's entry point (consent information and form loading). The state
// lives on the device; no form is available, so loading one always fails.
package userconsent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e9.b_2;

public class ConsentComponent {
    private final Context context;

    private ConsentComponent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConsentComponent from(Context context) {
        return new ConsentComponent(context);
    }

    /** The state is read from the device on each call. */
    public ConsentState getConsentState() {
        return new ConsentState(context);
    }

    public interface OnFormLoadedListener {
        void onFormLoaded(b_2 form);
    }

    public static void loadConsentForm(Context context, OnFormLoadedListener loaded,
            ConsentState.OnUpdateFailureListener failed) {
        new Handler(Looper.getMainLooper()).post(() -> failed.onConsentInfoUpdateFailure("No available form."));
    }
}
