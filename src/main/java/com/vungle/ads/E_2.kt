/*
 * Pairs a metric type with an abstract value and optional meta text.
 */
package com.vungle.ads

import com.vungle.ads.internal.protos.n_2

internal abstract class E_2(var metricType: n_2) {
    abstract val value: Long
    var meta: String? = null
}
