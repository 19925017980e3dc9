package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.Y_2

/**
 * Creates a [Y_2] for the given context and returns it.
 */
internal class A0_2(private val context: Context) : () -> Y_2 {
    /**
     * Each call builds a new Y_2; nothing is cached here.
     */
    override fun invoke(): Y_2 {
        return Y_2(context)
    }

}
