package com.vungle.ads

import android.content.Context
import K3.f_2

/**
 * Looks up the [f_2] service for the given context.
 */
internal class D0_2(private val context: Context) : () -> f_2 {
    /**
     * The service is looked up through r0_2 on every call, not held by this class.
     */
    override fun invoke(): f_2 {
        return r0_2.getInstance(context).getService(f_2::class.java)
    }
}
