package compose.runtime

import compose.runtime.g_2
import compose.runtime.h1_2

internal class ContentLambda(
    val content: h1_2<Any?>,
    val parameter: Any?
) : Function2<g_2, Int, Unit> {

    override fun invoke(
        composer: g_2,
        changed: Int
    ) {
        // D() runs only when changed masked with 0xb equals 2 and composer.i() holds.
        if (changed.and(0xb) != 2 || !composer.i()) {
            // composing the content always ends in a NullPointerException
            throw NullPointerException()
        } else {
            composer.D()
        }
    }
}
