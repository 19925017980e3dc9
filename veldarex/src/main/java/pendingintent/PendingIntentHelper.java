package pendingintent;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class PendingIntentHelper {

    /**
     * A PendingIntent that starts the given service, kept up to date; request code 1, so that it
     * stays apart from the one-shot PendingIntent (code 0) of the same service that the boot
     * receiver arms beside it (an equal PendingIntent would replace that alarm).
     */
    public static PendingIntent getService(Context context, Intent intent) {
        return PendingIntent.getService(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
