// Stand-in for the consent SDK's request parameters; no parameter is used by the stand-in.
package consentrequest;

public class ConsentRequestSettings {
    public ConsentRequestSettings(Builder builder) {
    }

    public static class Builder {
    }
}
