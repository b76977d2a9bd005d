package compose.runtime

import compose.runtime.c_2
import compose.runtime.g_2
import compose.runtime.h0_2
import compose.runtime.v1_2

internal class RecomposeScopeImpl(composer: h0_2?) : v1_2 {

    var composer: h0_2? = composer

    var flags: Int = 0

    var anchor: c_2? = null

    @JvmField
    var content: Function2<g_2, Int, Unit>? = null

    var recomposeIndex: Int = 0

    var pendingStart: h0.a_2? = null

    var pendingEnd: h0.b_2? = null

    fun setContent(block: Function2<g_2, Int, Unit>) {
        this.content = block
    }

    /**
     * Does nothing when composer is null. Otherwise passes this scope to y with a null argument.
     */
    override fun invalidate() {
        composer?.y(this, null)
    }
}
