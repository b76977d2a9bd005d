package app.runnables;

/**
 * Listener whose body adds nothing, for use where one is required.
 */
public final class EmptyTransitionListener implements androidx.constraintlayout.widget.b_2.a_2 {
}
