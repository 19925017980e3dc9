// Stand-in for the AppLovin SDK's MaxAdRevenueListener: told when a shown ad earned revenue
// (never, since no ad fills in this build).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
