/*
 * Immutable holder of one int count; negative values are not rejected.
 */
package app.events;

public final class ResultCountEvent {
    public final int count;

    public ResultCountEvent(int count) {
        this.count = count;
    }
}
