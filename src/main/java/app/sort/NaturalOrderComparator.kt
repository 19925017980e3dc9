/*
 * Orders comparables naturally for kind 0 and in reverse otherwise, and reversed() returns the
 * shared opposite instance. Example: compare(1, 2) is negative for NATURAL and positive for
 * REVERSED.
 */
package app.sort

import java.util.Comparator

class NaturalOrderComparator(
    val kind: Int
) : Comparator<Comparable<Any>> {

    companion object {
        @JvmField
        val NATURAL = NaturalOrderComparator(0)

        @JvmField
        val REVERSED = NaturalOrderComparator(1)
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = when (this.kind) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = when (this.kind) {
        0 -> REVERSED
        else -> NATURAL
    }
}
