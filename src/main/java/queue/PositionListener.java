package queue;

/**
 * Hears the chat's place in the agent queue.
 */
public interface PositionListener {
    void onPositionChanged(int newPosition);
    void onPositionUpdated(int previousPosition, int newPosition);
}
