package display;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the move of the minimized thumbnail to a new position.
 */
public final class MoveEvent {
    public final int x;
    public final int y;

    public MoveEvent(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
