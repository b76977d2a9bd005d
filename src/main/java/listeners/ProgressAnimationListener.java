package listeners;

/**
 * Told when a progress view has finished animating to its new value.
 */
public interface ProgressAnimationListener {
    void onAnimationFinished();
}
