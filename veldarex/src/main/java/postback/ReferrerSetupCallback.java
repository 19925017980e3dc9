package postback;

import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * Reads the install referrer once the connection is up and hands it to the postback listener.
 * Any other result leaves IS_SENT_CID unset, so the next start tries again.
 */
public class ReferrerSetupCallback implements InstallReferrerStateListener {
    private final InstallReferrerClient client;
    private final PostbackReferrerListener listener;

    public ReferrerSetupCallback(InstallReferrerClient client, PostbackReferrerListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            Log.i("Referrer", "Install referrer not available: " + responseCode);
            return;
        }
        try {
            listener.onReferrer(client.getInstallReferrer().getInstallReferrer());
        } catch (RemoteException e) {
            Log.w("Referrer", "Install referrer failed", e);
        }
        client.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
