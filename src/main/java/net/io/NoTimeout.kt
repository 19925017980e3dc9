package net.io

import java.util.concurrent.TimeUnit

/**
 * A deadline that ignores every setting and always returns this same instance.
 */
class NoTimeout : Deadline() {
    override fun timeout(timeout: Long, unit: TimeUnit): Deadline {
        return this
    }

    override fun deadlineNanoTime(deadlineNanoTime: Long): Deadline {
        return this
    }

    override fun throwIfReached() {
        // No timeout, no deadline, never times out!
    }
}
