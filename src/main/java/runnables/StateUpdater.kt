package runnables

/**
 * Receives a new on/off state.
 */
interface StateUpdater {
    fun update(state: Boolean)
}
