package com.vungle.ads

import android.content.Context

/**
 * An interstitial ad, an implementation of [t_2]
 */
public class B_2
/**
 * Creates an interstitial ad for a given placement id
 *
 * @param context            Context
 * @param placementId        The placement id String
 * @param adConfig the [c] object that is used to configure the ad.
 */ constructor(context: Context,
  placementId: String,
  adConfig: c = c()) : t_2(context, placementId, adConfig) {

    // The returned C accepts only interstitial and app-open placements. Each B_2 made without an
    // adConfig gets its own new c().
    override fun constructAdInternal(context: Context): C =
            C(context)
}
