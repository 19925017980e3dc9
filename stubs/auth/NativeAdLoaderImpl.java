// Stand-in for the fingerprint library's asynchronous crypto-object factory (imported by the app as
// auth.NativeAdLoaderImpl): only holds the factory it wraps.
package auth;

import crypto.AdRequestBuilder;

public final class NativeAdLoaderImpl {
    public final AdRequestBuilder factory;

    public NativeAdLoaderImpl(AdRequestBuilder factory) {
        this.factory = factory;
    }
}
