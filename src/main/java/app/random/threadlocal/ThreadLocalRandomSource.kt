/*
 * Hands out the calling thread's ThreadLocalRandom rather than one Random shared across threads.
 */
package app.random.threadlocal

import app.random.BaseRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A [BaseRandomSource] backed by [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : BaseRandomSource() {

    override fun random(): Random = ThreadLocalRandom.current()

    /**
     * The result lies from from up to until minus one. ThreadLocalRandom throws
     * IllegalArgumentException when from is not below until.
     */
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)
}
