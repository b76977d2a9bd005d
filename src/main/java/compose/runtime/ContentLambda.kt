package compose.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MovableContent

internal class ContentLambda(
    val content: MovableContent<Any?>,
    val parameter: Any?
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // skipToGroupEnd() runs only when changed masked with 0xb equals 2 and composer.skipping holds.
        if (changed.and(0xb) != 2 || !composer.skipping) {
            // composing the content always ends in a NullPointerException
            throw NullPointerException()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
