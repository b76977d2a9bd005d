/*
 * Immutable holder of one int position, set once at construction.
 */
package app.events;

public final class BandPositionEvent {
    public final int position;

    public BandPositionEvent(int position) {
        this.position = position;
    }
}
