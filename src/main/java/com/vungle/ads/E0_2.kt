package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.platform.d_2

/**
 * Looks up the [d_2] service for the given context.
 */
internal class E0_2(private val context: Context) : () -> d_2 {
    /**
     * The service is looked up through r0_2 on every call, not held by this class.
     */
    override fun invoke(): d_2 {
        return r0_2.getInstance(context).getService(d_2::class.java)
    }
}
