package compose.runtime

import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter

/**
 * Runs ComposerImpl's positionToParentOf on the slots from index 0 first, then slots.endGroup(); the order must be kept.
 */
object ApplyChangesFunction : Function3<Applier<*>, SlotWriter, RememberManager, Unit> {
    override fun invoke(
        applier: Applier<*>,
        slots: SlotWriter,
        rememberManager: RememberManager
    ) {
        ComposerImpl.`insertMovableContentGuarded$positionToParentOf`(slots, applier, 0)
        slots.endGroup()
    }
}
