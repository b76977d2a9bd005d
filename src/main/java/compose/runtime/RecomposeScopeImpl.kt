/*
 * Keeps the mutable state of one recompose scope in public fields that other code reads and
 * writes. invalidate reports this scope to its owning composition, if there is one.
 */
package compose.runtime

import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.collection.IdentityArrayIntMap
import androidx.compose.runtime.collection.IdentityArrayMap

internal class RecomposeScopeImpl(composer: CompositionImpl?) : RecomposeScope {

    /**
     * A null composer makes invalidate a no-op.
     */
    var composer: CompositionImpl? = composer

    var flags: Int = 0

    var anchor: Anchor? = null

    @JvmField
    var content: Function2<Composer, Int, Unit>? = null

    var recomposeIndex: Int = 0

    var pendingStart: IdentityArrayIntMap? = null

    var pendingEnd: IdentityArrayMap<DerivedState<*>, Any?>? = null

    /**
     * Has the same effect as assigning content directly; a later call replaces the earlier block.
     */
    fun setContent(block: Function2<Composer, Int, Unit>) {
        this.content = block
    }

    /**
     * Does nothing when composer is null. Otherwise passes this scope to invalidate with a null argument.
     */
    override fun invalidate() {
        composer?.invalidate(this, null)
    }
}
