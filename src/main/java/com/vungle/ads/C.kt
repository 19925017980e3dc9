/*
 * Accepts a placement for this ad only when it is interstitial or app-open.
 */
package com.vungle.ads

import I3.f1_2
import android.content.Context

internal class C(context: Context) : y_2(context) {
    override fun isValidAdTypeForPlacement(placement: f1_2): Boolean {
        return placement.isInterstitial() || placement.isAppOpen()
    }
}
