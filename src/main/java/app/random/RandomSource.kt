/*
 * Supplies a Random by reading the value held in a ChannelSettings created with 0 and casting it.
 */
package app.random

import java.util.Random

public class RandomSource : BaseRandomSource() {
    val threadRandom = ChannelSettings(0)

    public override fun random(): Random {
        val current = this.threadRandom.get()
        return current as Random
    }
}
