package app.chat;

/**
 * Hears the chat's place in the agent queue: the position, or the range of positions it may be in.
 */
public interface PositionListener {
    void onPositionChanged(int position);
    void onPositionRangeChanged(int min, int max);
}
