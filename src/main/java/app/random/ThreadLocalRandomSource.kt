package app.random

import cw.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {
    /**
     * Upper bound is exclusive; from must be less than until or nextInt throws.
     */
    override fun f(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    /**
     * Never negative and never Long.MAX_VALUE itself.
     */
    override fun i(): Long = ThreadLocalRandom.current().nextLong(0L, Long.MAX_VALUE)

    override fun k(): Random = ThreadLocalRandom.current()
}
