package app.random

import kotlin.random.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Upper bound is exclusive; from must be less than until or nextInt throws.
     */
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    /**
     * Uniform over the full range of Long values, negative ones included.
     */
    override fun nextLong(): Long = ThreadLocalRandom.current().nextLong()

    override val impl: Random get() = ThreadLocalRandom.current()
}
