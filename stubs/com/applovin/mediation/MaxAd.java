// Stand-in for the AppLovin SDK's MaxAd: a loaded ad. Ads never fill in this build, so no
// instance is ever handed to the app; the type carries the members the app reads.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    String getNetworkName();

    double getRevenue();

    MaxNativeAd getNativeAd();
}
