package compose.runtime

import compose.runtime.d_2
import compose.runtime.h2_2
import compose.runtime.h_2
import compose.runtime.n2_2

/**
 * Runs h_2.a0 on the slots from index 0 first, then slots.i(); the order must be kept.
 */
object ApplyChangesFunction : Function3<d_2, n2_2, h2_2, Unit> {
    override fun invoke(
        applier: d_2,
        slots: n2_2,
        rememberManager: h2_2
    ) {
        h_2.a0(slots, applier, 0)
        slots.i()
    }
}
