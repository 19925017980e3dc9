// Stand-in for the mobile-ads SDK's interstitial ad. Ads never fill: load always ends in the
// failure callback, so no instance reaches the app and e(Activity) (show) is never reached.
package o6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    public interface LoadCallback {
        void onAdLoaded(a_2 ad);

        void onAdFailedToLoad(String error);
    }

    public static void load(Context context, String adUnitId, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad("No fill."));
    }

    /** Shows the ad over the activity. */
    public void e(Activity activity) {
    }
}
