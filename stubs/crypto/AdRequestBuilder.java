// Stand-in for the fingerprint library's crypto-object factory (imported by the app as
// crypto.AdRequestBuilder): makes no keys, since the stand-in authenticator never authenticates.
package crypto;

public final class AdRequestBuilder {
    public AdRequestBuilder() {
    }
}
