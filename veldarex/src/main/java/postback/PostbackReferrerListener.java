package postback;

import android.content.Context;
import android.net.Uri;

/**
 * Receives the install referrer once it has been read. The click id (the referrer's cid
 * parameter) is kept in postback_prefs and IS_SENT_CID is set, so the referrer is read only once.
 * The first commit names no postback address, so nothing leaves the device.
 */
public class PostbackReferrerListener {
    private final Context context;

    public PostbackReferrerListener(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onReferrer(String referrer) {
        String cid = referrer == null ? null : Uri.parse("?" + referrer).getQueryParameter("cid");
        context.getSharedPreferences("postback_prefs", Context.MODE_PRIVATE).edit()
                .putString("CID", cid)
                .putBoolean("IS_SENT_CID", true)
                .apply();
    }
}
