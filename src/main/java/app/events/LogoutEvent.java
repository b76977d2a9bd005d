/*
 * Immutable holder of an int step; no range is enforced.
 */
package app.events;

public final class LogoutEvent {
    public final int step;

    public LogoutEvent(int step) {
        this.step = step;
    }
}
