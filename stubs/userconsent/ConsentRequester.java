// Stand-in for the consent SDK's request runner: its tasks run on the main thread.
package userconsent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ConsentRequester {
    public final ConsentState state;
    public final Executor executor;

    ConsentRequester(ConsentState state) {
        this.state = state;
        Handler handler = new Handler(Looper.getMainLooper());
        this.executor = handler::post;
    }
}
