package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.a_2

/**
 * Looks up the [a_2] service for the given context.
 */
internal class C0_2(private val context: Context) :
        () -> a_2 {
    /**
     * The service is looked up through r0_2 on every call, not held by this class.
     */
    override fun invoke(): a_2 =
            r0_2.getInstance(context).getService(a_2::class.java)
}
