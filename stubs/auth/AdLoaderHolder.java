// Stand-in for the fingerprint library's authenticator (imported by the app as auth.AdLoaderHolder):
// the device has no fingerprint hardware, so it cannot authenticate and the lock screen keeps to
// the PIN or the pattern.
package auth;

import android.content.Context;

public final class AdLoaderHolder {
    public final Context context;
    public final NativeAdLoaderImpl cryptoFactory;

    public AdLoaderHolder(Context context, NativeAdLoaderImpl cryptoFactory) {
        this.context = context;
        this.cryptoFactory = cryptoFactory;
    }

    /** Whether a fingerprint can be asked for: never, there is no sensor. */
    public boolean canAuthenticate() {
        return false;
    }
}
