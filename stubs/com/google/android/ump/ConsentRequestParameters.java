// Stand-in for the Google UMP consent SDK's ConsentRequestParameters: the parameters of a
// consent-information update (the app sets none).
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
